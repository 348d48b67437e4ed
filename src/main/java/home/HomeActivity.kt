package home

import android.app.Activity
import android.os.Bundle

/** The main screen's route, reached through the ServiceLocator. */
interface HomeActivity {
    fun openMainWithBundle(activity: Activity, bundleKey: String?, bundle: Bundle?)

    /** Shows or hides the home bar over [page] of [tab]; a home screen without one ignores it. */
    fun setVisible(activity: Activity, tab: Int, page: Int, visible: Boolean) {}
}
