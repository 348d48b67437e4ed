package app

import android.app.Application
import app.service.ServiceLocator
import checkin.view.CheckInPresenter
import com.kl.services_task.CheckInPresenterImpl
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
        // The check-in entry that the Me tab and the main screen resolve.
        ServiceLocator.instance.register(CheckInPresenter::class.java, CheckInPresenterImpl())
    }
}
