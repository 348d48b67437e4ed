package config

import android.content.Context

/**
 * The app settings object read at start-up ([instance]); app.config.AppConfig.getInstance() is this
 * same object. As a loaded string table ([ConfigProvider]) it also says whether it is disabled.
 */
class AppConfig : app.config.AppConfig() {

    /** The key handed to the outside SDK; none is configured. */
    fun getSdkKey(): String = ""

    /** The channel handed to the outside SDK. */
    @Suppress("UNUSED_PARAMETER")
    fun getSdkChannel(context: Context): String = channel

    /** Extra options handed to the outside SDK; none. */
    fun getSdkOptions(): Map<String, String> = emptyMap()

    /** Whether the server switched the daily check-in on for VIP members as well; off until configured. */
    var checkInEnabled: Boolean = false

    fun isCheckInEnabled(): Boolean = checkInEnabled

    /** Whether Logger output goes to a file instead of logcat. */
    fun isLogToFile(): Boolean = false

    /** A table with no entries counts as disabled. */
    fun isDisabled(): Boolean = isEmpty()

    companion object {
        @JvmField
        val instance = AppConfig()

        fun getInstance(): AppConfig = instance
    }
}
