package services

import android.content.Context
import java.util.Locale

/**
 * The app's display language at start-up: the language and country that the request layer sends
 * (SessionHelper.applyAppConfig) and one of the splash's ready flags.
 */
class SubtitleManager private constructor() {

    @Volatile
    private var ready = false

    /** The device's language, e.g. "en". */
    fun currentLanguage(): String = Locale.getDefault().language

    /** The device's country, e.g. "US". */
    fun defaultLanguage(): String = Locale.getDefault().country

    fun init(context: Context) {
        ready = true
    }

    fun isReady(): Boolean = ready

    companion object {
        @JvmField
        val instance = SubtitleManager()
    }
}
