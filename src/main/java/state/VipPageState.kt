package state

/** Whether the VIP card page is up (active) or has been closed. */
object VipPageState {
    private var active = false
    private var closed = true

    @JvmStatic
    fun isActive(): Boolean = active

    @JvmStatic
    fun isClosed(): Boolean = closed

    @JvmStatic
    fun setActive(active: Boolean) {
        this.active = active
    }

    @JvmStatic
    fun setClosed(closed: Boolean) {
        this.closed = closed
    }
}
