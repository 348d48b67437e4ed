package app.ad.id

/**
 * Holds the invite code that the login calls send, the outcome the server last reported for an
 * invite, and whether the account has VIP enabled. Everything is kept in memory.
 */
class InviteManager {
    private var code: String? = null

    /** null until a code is set. */
    val inviteCode: String?
        get() = code

    /** The last invite outcome ("-1", "0" or "2") and the server message that came with it. */
    var resultCode: String? = null
        private set
    var resultMessage: String? = null
        private set

    private var vip = false

    val isVipEnabled: Boolean
        get() = vip

    fun setInviteCode(code: String?) {
        this.code = code
    }

    fun record(code: String, message: String) {
        resultCode = code
        resultMessage = message
    }

    private var switches: List<String> = emptyList()

    /** The feature switches the server last sent (the second one, "2", turns the video category panel on). */
    fun switchValues(): List<String> = switches

    fun setVipEnable(enabled: Boolean) {
        vip = enabled
    }

    companion object {
        @JvmField
        val instance = InviteManager()

        @JvmStatic
        fun getInstance(): InviteManager = instance
    }
}
