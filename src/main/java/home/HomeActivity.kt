package home

import android.app.Activity
import android.os.Bundle

/** The main screen's route, reached through the ServiceLocator. */
interface HomeActivity {
    fun openMainWithBundle(activity: Activity, bundleKey: String?, bundle: Bundle?)
}
