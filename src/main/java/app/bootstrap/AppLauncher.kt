/*
 * Reports through isEnabled a private flag that starts true and that no member reassigns.
 */
package app.bootstrap

import android.content.Context
import app.App

object AppLauncher {
    private var enabled = true

    fun init(app: App) {
    }

    fun isEnabled(): Boolean = enabled

    fun reportEvent(appContext: Context?, appStr: String?, params: Map<String, Any>?) {
    }
}
