package app.net

import app.config.AppConfig
import app.loader2.CacheManager
import app.prefs.AppPreferences
import app.service.ServiceLocator

/**
 * Session helpers: stores authorization, user, locale and config values
 * in [AppPreferences], shapes file URLs and hosts, and registers the
 * loaders of [LoaderRegistry] with [CacheManager].
 */
object SessionHelper {

    val instance: SessionHelper get() = this

    /**
     * The value is stored as given; no check is made here.
     */
    fun setAuthorization(authorization: String) { AppPreferences.setAuthorization(authorization) }

    fun setUserId(id: String?) { AppPreferences.setUserId(id) }

    /** Stores the language and the country. */
    fun setLocale(lang: String, country: String) {
        AppPreferences.setLanguage(lang)
        AppPreferences.setCountry(country)
    }

    /**
     * Copies values from [appConfig] into preferences, stores the locale
     * and re-registers the loaders.
     */
    fun applyAppConfig(
        appConfig: AppConfig,
        lang: String,
        country: String
    ) {
        AppPreferences.setBaseUrl(appConfig.baseUrl)
        AppPreferences.setImageHost(appConfig.imageHost)
        AppPreferences.setFileHost(appConfig.fileHost)
        setLocale(lang, country)
        AppPreferences.setApiVersion(appConfig.apiVersion)
        AppPreferences.setChannel(appConfig.channel)

        // Runs last, once every value above has been stored.
        registerListeners()
    }

    /**
     * Maps `fileOriginUrl` through the URL resolver when one is available
     * and [AppConfig] enables it. Falls back to `fileOriginUrl` unchanged
     * when the resolver is missing or returns nothing.
     */
    fun resolveFileUrl(fileOriginUrl: String): String =
        if (ServiceLocator.getInstance().urlResolver != null && AppConfig.getInstance().isFileUrlResolveEnabled) {
            // urlResolver is read again here, so `?.` repeats the null check. A null from resolve
            // also yields fileOriginUrl.
            ServiceLocator.getInstance().urlResolver?.resolve(fileOriginUrl) ?: fileOriginUrl
        } else fileOriginUrl

    /**
     * Returns the configured default host unless [AppConfig] allows the
     * origin host, in which case `originHost` is returned.
     */
    fun resolveOriginHost(originHost: String): String =
        if (!AppConfig.getInstance().isOriginHostEnabled) {
            // With the origin host disabled, every caller gets the same defaultHost whatever
            // originHost was.
            AppConfig.getInstance().defaultHost
        } else originHost

    /**
     * Hands every loader of [LoaderRegistry] to the cache manager,
     * after dropping the earlier registrations.
     */
    fun registerListeners() {
        unregisterListeners()
        LoaderRegistry.getLoaders().forEach { loader ->
            CacheManager.getInstance().remove(loader)
        }
    }

    /**
     * Counter-call of [registerListeners]: releases every loader from the
     * cache manager and clears the registry.
     */
    fun unregisterListeners() {
        LoaderRegistry.getLoaders().forEach { loader ->
            CacheManager.getInstance().invalidate(loader)
        }
        // Clearing comes after the loop; clearing first would leave no loaders to invalidate.
        LoaderRegistry.clear()
    }
}
