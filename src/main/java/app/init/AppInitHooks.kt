/*
 * Implements AppCallbacks with empty lifecycle and icon hooks. Its only behaviour is supplying the
 * default configuration builder.
 */
package app.init

import android.app.Activity
import app.App
import app.config.AppConfig
import app.config.builder.DefaultConfigBuilder
import app.lifecycle.AppCallbacks

class AppInitHooks : AppCallbacks {
    override fun initAppIcon(app: App, appIconRes: Int) {
    }

    /**
     * A new DefaultConfigBuilder is created on every call.
     */
    override fun createConfigBuilder(): AppConfig.ConfigBuilder {
        return DefaultConfigBuilder()
    }

    override fun onAppCreate(app: App) {

    }

    override fun onActivityAttached(activity: Activity) {

    }

    override fun onAppStop(app: App) {

    }
}
