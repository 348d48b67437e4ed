package app.user.store

/**
 * The user's point balance as the server last reported it.
 */
class PointsStore {
    @Volatile
    private var value = 0L

    fun get(): Long = value

    fun set(points: Long) {
        value = points
    }
}
