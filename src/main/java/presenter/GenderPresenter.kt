package presenter

import android.app.Activity

/** Keeps the profile page's gender choice callback for the screen that shows the choice. */
class GenderPresenter(val activity: Activity) {

    interface Callback {
        fun onPresenterUpdate()
        fun onPickerDismissed()
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }
}
