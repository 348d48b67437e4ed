package wallet

import android.app.Dialog

/**
 * What a paywall dialog tells its screen: an action was chosen (0 log in / VIP card, 1 recharge),
 * it was skipped, or it was closed.
 */
interface DialogListener {
    fun onDialogAction(dialog: Dialog, type: Int, bizTrackerType: Int)

    fun onDialogSkipped()

    fun onDialogDismissed(dialog: Dialog)
}
