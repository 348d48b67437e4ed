package app

import android.app.Application
import lifecycle.AppRegistry
import storage.KeyValueStore

/**
 * The application object that the modules are handed at start-up.
 */
open class App : Application() {

    /** The app's persisted settings. */
    val keyValueStore: KeyValueStore by lazy { KeyValueStore(getSharedPreferences(packageName, MODE_PRIVATE)) }

    override fun onCreate() {
        super.onCreate()
        AppRegistry.instance.attach(this)
    }
}
