package helper

import android.app.Activity
import android.view.WindowManager

/** Window set-up that screens run before setting their content. */
object ActivityHelper {
    /** Lets the window resize for the soft keyboard, so inputs stay visible above it. */
    @JvmStatic
    fun setup(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    @JvmStatic
    fun prepare(activity: Activity) = setup(activity)

    @JvmStatic
    fun setupWindow(activity: Activity) = setup(activity)
}
