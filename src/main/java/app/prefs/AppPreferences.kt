package app.prefs

import android.content.Context
import config.AppConfig
import config.ConfigProvider

/**
 * Session values kept in memory: hosts, API version, channel, locale, authorization and user id,
 * which the HTTP layer reads; plus the string table loaded from its asset.
 */
object AppPreferences {

    /** Stays null: the table asset is not shipped. */
    @Volatile private var table: AppConfig? = null
    @Volatile private var debugMode = false
    @Volatile private var authorization = ""
    @Volatile private var userId: String? = null
    @Volatile private var language = ""
    @Volatile private var country = ""
    @Volatile private var baseUrl = ""
    @Volatile private var imageHost = ""
    @Volatile private var fileHost = ""
    @Volatile private var apiVersion = ""
    @Volatile private var channel = ""

    @JvmStatic
    fun init(context: Context, assetName: String) {
        table = ConfigProvider.getInstance().load(context, assetName)
    }

    @JvmStatic fun setDebugMode(enabled: Boolean) { debugMode = enabled }
    @JvmStatic fun isDebugMode(): Boolean = debugMode

    @JvmStatic fun setAuthorization(value: String) { authorization = value }
    @JvmStatic fun getAuthorization(): String = authorization

    /** Keeps a login's token as the authorization. */
    @JvmStatic fun save(token: String) = setAuthorization(token)

    @JvmStatic fun setUserId(value: String?) { userId = value }
    @JvmStatic fun getUserId(): String? = userId

    @JvmStatic fun setLanguage(value: String) { language = value }
    @JvmStatic fun getLanguage(): String = language

    @JvmStatic fun setCountry(value: String) { country = value }
    @JvmStatic fun getCountry(): String = country

    @JvmStatic fun setBaseUrl(value: String) { baseUrl = value }
    @JvmStatic fun getBaseUrl(): String = baseUrl

    @JvmStatic fun setImageHost(value: String) { imageHost = value }
    @JvmStatic fun getImageHost(): String = imageHost

    @JvmStatic fun setFileHost(value: String) { fileHost = value }
    @JvmStatic fun getFileHost(): String = fileHost

    @JvmStatic fun setApiVersion(value: String) { apiVersion = value }
    @JvmStatic fun getApiVersion(): String = apiVersion

    @JvmStatic fun setChannel(value: String) { channel = value }
    @JvmStatic fun getChannel(): String = channel
}
