package app.config

/**
 * The app settings: hosts, API version, channel and the host and file-URL switches. One shared
 * object, the same as config.AppConfig.instance. The type is also what a string-table load yields
 * (LogFacade); as a table this object holds no entries.
 */
open class AppConfig {

    /** The API base URL; empty until it is set. */
    var baseUrl: String = ""

    var imageHost: String = ""

    var fileHost: String = ""

    var apiVersion: String = ""

    var channel: String = ""

    /** While true, file hosts that name the old media host are rewritten to the new one. */
    var isEnabled: Boolean = false

    /** The host handed out for every origin host while [isOriginHostEnabled] is false. */
    var defaultHost: String = ""

    /** While true, the host that a response names is used as it is. */
    var isOriginHostEnabled: Boolean = true

    /** While true, file URLs go through the registered URL resolver. */
    var isFileUrlResolveEnabled: Boolean = false

    /** Where the agreement pages are (request 105, asked for in [init]); null until answered. */
    var agreementLinks: app.data.json.AgreementLinks? = null

    /** While false, a Google/Facebook login fetches the profile before the token is reported. */
    var socialLoginEnabled: Boolean = true

    fun isSocialLoginEnabled(): Boolean = socialLoginEnabled

    /** While true, "change account" binds the stored Google id / Facebook token without signing in. */
    var autoLoginEnabled: Boolean = false

    fun isAutoLoginEnabled(): Boolean = autoLoginEnabled

    /** While true, the profile page lays its fields out right to left. */
    var vipActive: Boolean = false

    fun isVipActive(): Boolean = vipActive

    private var profileSaved: Boolean = false

    /** Keeps whether the profile request of a login succeeded. */
    fun saveProfile(app: app.App, result: app.result.ApiResult<*>) {
        profileSaved = result.isSuccess
    }

    fun isProfileSaved(): Boolean = profileSaved

    /** The share entry the last login stored; null before. */
    var shareContent: config.ShareContent? = null

    fun updateShareContent(shareContent: config.ShareContent) {
        this.shareContent = shareContent
    }

    /** The page size of the manga lists: the list page size that the requests send. */
    @get:JvmName("pageSizeValue")
    val pageSize: Int get() = app.misc.AppConfig.getInstance().listPageSize

    fun getPageSize(): Int = pageSize

    /** The page sizes the browse-history sources step their page keys by: the list page size. */
    fun comicPageSize(): Int = pageSize

    fun galleryPageSize(): Int = pageSize

    /** The table entry at [index]; no entries are held, so always "". */
    open fun getString(index: Int): String = ""

    /** True while no table entries are held. */
    open fun isEmpty(): Boolean = true

    /** A part that start-up hands in before [init]; each adds its own settings. */
    interface ConfigBuilder

    private val builders = mutableListOf<ConfigBuilder>()

    /** The builders handed in at start-up, in order. */
    fun configBuilders(): MutableList<ConfigBuilder> = builders

    @Volatile
    private var ready = false

    /**
     * Start-up's last config step: asks for the agreement links and keeps them; once answered
     * either way, [isReady] is true (one of the splash's ready flags).
     */
    fun init(context: android.content.Context) {
        app.loader2.CacheManager.getInstance().evict(app.network.ListLoadRequest(listing.ListParams()) {
            if (it.isSuccess) agreementLinks = it.data
            ready = true
        }, true)
    }

    fun isReady(): Boolean = ready

    /** The config as the paging sources reach it: `AppConfig.holder.get()`. */
    object Holder {
        fun get(): AppConfig = getInstance()
    }

    companion object {
        fun getInstance(): AppConfig = config.AppConfig.instance
        val holder: Holder get() = Holder
    }
}
