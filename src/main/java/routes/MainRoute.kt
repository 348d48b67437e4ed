package routes

import android.app.Activity
import android.net.Uri
import android.os.Bundle

/** The main screen's route (ActivityNavigator): the splash, the home screen and its bars. */
interface MainRoute {
    fun setMainViewState(activity: Activity, opFrom: Int, type: Int, show: Boolean)

    fun setMainBarState(activity: Activity, opFrom: Int, type: Int, show: Boolean)

    fun openSplash(activity: Activity, data: Uri?)

    fun openMainWithModule(activity: Activity, autoSelectedModuleId: Int)

    fun openMainWithBundle(activity: Activity, bundleKey: String?, bundle: Bundle?)
}
