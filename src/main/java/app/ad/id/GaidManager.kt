/*
 * Fetches the Advertising ID once on a background thread and caches it in the app key-value store.
 * fetchAdvertisingId loads the cached ID and flag into gaid and adTrackingLimited. It asks
 * AdvertisingIdClient only when both are unset, then writes the flag so that later calls stop at
 * the cache. The startup hooks are empty, and callers share the companion instance.
 */
package app.ad.id

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import app.App
import app.log.AppLogger
import lifecycle.ModuleInitializer
import app.startup.StartupHook
import app.strings.AppBootstrap
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * 负责获取并缓存 Advertising ID (GAID)。
 * 获取结果保存在 AppPreferences；获取后写入标记，此后不再重新获取。
 */
class GaidManager : StartupHook, ModuleInitializer {
    var gaid: String? = ""
    var adTrackingLimited = false

    fun hasGaid(): Boolean = !TextUtils.isEmpty(gaid)

    /**
     * Throws IllegalStateException when called on the main thread. That check sits outside the
     * try, so it reaches the caller, while any failure inside the try is logged and swallowed.
     */
    fun fetchAdvertisingId(context: Context) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            throw IllegalStateException()
        }
        try {
            gaid = readCachedGaid(context)
            adTrackingLimited = readLimitFlag(context)
            // TextUtils.isEmpty treats null as empty, so a null read from the store counts as
            // having no ID.
            if (adTrackingLimited || hasGaid()) return
            gaid = AdvertisingIdClient.getAdvertisingIdInfo(context).id
            if (hasGaid()) saveGaid(context, gaid!!)
            // Runs whether or not an ID came back, so one attempt sets the flag, and later calls
            // that read it return early without asking AdvertisingIdClient.
            saveLimitFlag(context)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    private fun readLimitFlag(context: Context) =
        (context.applicationContext as App).keyValueStore
            .getBoolean(AppBootstrap.getLocalizedString(30037), false)

    private fun saveLimitFlag(context: Context) {
        adTrackingLimited = true
        (context.applicationContext as App).keyValueStore
            .putBoolean(AppBootstrap.getLocalizedString(30037), true)
    }

    private fun readCachedGaid(context: Context) =
        (context.applicationContext as App).keyValueStore
            .getString(AppBootstrap.getLocalizedString(30036), "")

    private fun saveGaid(context: Context, gaid: String) {
        (context.applicationContext as App).keyValueStore
            .putString(AppBootstrap.getLocalizedString(30036), gaid)
    }

    override fun onPreInit(context: Context) {}
    override fun onPostInit(context: Context) {}
    override val priority = 5

    companion object {
        /**
         * A single shared instance for callers that do not build their own.
         */
        val instance = GaidManager()
    }
}
