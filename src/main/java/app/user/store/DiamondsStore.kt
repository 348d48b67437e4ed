package app.user.store

/**
 * The user's diamond balance as the server last reported it.
 */
class DiamondsStore {
    @Volatile
    private var value = 0L

    fun get(): Long = value

    fun set(diamonds: Long) {
        value = diamonds
    }
}
