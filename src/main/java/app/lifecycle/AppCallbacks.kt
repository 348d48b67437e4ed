/*
 * Declares the hooks an app module implements for app create and stop, activity attach, icon setup
 * and config-builder creation.
 */
package app.lifecycle

import android.app.Activity
import app.App
import app.config.AppConfig
import app.service.AppModule

interface AppCallbacks : AppModule {
    fun onAppCreate(app: App)

    fun onActivityAttached(activity: Activity)

    fun initAppIcon(app: App, appIconRes: Int)

    fun createConfigBuilder(): AppConfig.ConfigBuilder

    fun onAppStop(app: App)
}
