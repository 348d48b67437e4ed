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

    /** Whether the splash checks the saved account with the server again before home; off until configured. */
    var loginRequired: Boolean = false

    fun isLoginRequired(): Boolean = loginRequired

    /** Whether Logger output goes to a file instead of logcat. */
    fun isLogToFile(): Boolean = false

    private var jokeConfig: JokeConfig? = null

    /** The featured grid's extra first entry; null while the server configured none. */
    fun getJokeConfig(): JokeConfig? = jokeConfig

    /** A table with no entries counts as disabled. */
    fun isDisabled(): Boolean = isEmpty()

    /** While false, the Me tab offers the VIP upsell rows (check-in, payment) to everyone. */
    var isVipEnabled: Boolean = true

    /** The comic-only layout of the Me tab: icons on the left and the simple VIP tag. */
    var isSimpleMode: Boolean = false

    /** The host shown after the version label of the update row. */
    var displayHost: String = ""

    fun getHost(): String = displayHost

    /** Members see the member icons in the settings rows. */
    var member: Boolean = false

    fun isMember(): Boolean = member

    /** Chooses the alternative arrow icon of the about page. */
    var iconsShown: Boolean = false

    fun showIcons(): Boolean = iconsShown

    /** Lays tags out from the left in right-to-left locales. */
    var rtlLayout: Boolean = false

    fun isRtlLayout(): Boolean = rtlLayout

    /** Shows store prices without the currency prefix. */
    var plainPriceEnabled: Boolean = false

    fun isPlainPriceEnabled(): Boolean = plainPriceEnabled

    var isGoogleEnabled: Boolean = true

    var isFacebookEnabled: Boolean = true

    /** Signs in through the login module's own flow instead of the SDK's sign-in page. */
    var isNativeLogin: Boolean = false

    /** The about page's contacts: each a label and its address; none unless configured. */
    var contacts: List<Pair<String, String>> = emptyList()

    /** The prefix of the app's files in the cache directory (cropped pictures). */
    var cachePrefix: String = "crop_"

    /** The cropped avatar's file in the cache directory: one fixed name, written and read again. */
    fun getCacheFileName(): String = cachePrefix + "avatar"

    /** The installed version, read from the package; 0 and "" before the App is attached. */
    val versionCode: Long
        get() = packageInfo()?.let { androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(it) } ?: 0L

    fun getVersionName(): String = packageInfo()?.versionName ?: ""

    private fun packageInfo(): android.content.pm.PackageInfo? = try {
        val app = lifecycle.AppRegistry.instance.getApp()
        app.packageManager.getPackageInfo(app.packageName, 0)
    } catch (e: Exception) {
        null
    }

    companion object {
        @JvmField
        val instance = AppConfig()

        fun getInstance(): AppConfig = instance

        fun get(): AppConfig = instance

        fun getShared(): AppConfig = instance
    }

    /** Store test mode: purchase rows are labelled with the store SKU instead of the ratio. */
    var isTestMode: Boolean = false

    /** The store market whose catalogue groups are shown; null matches groups with no market. */
    var market: String? = null

}
