package app.time

/** Time helpers of the login records. */
object TimeUtils {
    /** The time a third-party login is stamped with: now, in milliseconds. */
    fun threshold(): Long = System.currentTimeMillis()
}
