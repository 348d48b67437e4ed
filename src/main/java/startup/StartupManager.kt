package startup

import android.content.Context

/** Start-up's step on the worker thread after the display metrics: it keeps the app context. */
class StartupManager private constructor() {

    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    companion object {
        @JvmField
        val instance = StartupManager()
    }
}
