package clock

/**
 * The time that server times (such as the VIP expiry) are compared with, in milliseconds. No
 * server offset is known here, so it is the device clock.
 */
class ServerClock {
    val time: Long
        get() = System.currentTimeMillis()

    companion object {
        @JvmField
        val instance = ServerClock()
    }
}
