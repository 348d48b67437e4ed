package app.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.R
import app.update.ui.ConfirmDialog
import dialog.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import toast.ToastHelper

@RunWith(RobolectricTestRunner::class)
class DialogsAndToastTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theLoadingDialogShowsItsTextUntilDismissed() {
        val loading = LoadingDialog(activity)
        loading.setMessage("Loading")
        loading.show()

        val shown = ShadowDialog.getLatestDialog()
        assertTrue(shown.isShowing)
        val text = shown.findViewById<TextView>(R.id.loading_text)
        assertEquals(View.VISIBLE, text.visibility)
        assertEquals("Loading", text.text.toString())

        loading.dismiss()
        assertFalse(shown.isShowing)
    }

    @Test
    fun theConfirmDialogAnswersItsListenerWithItsId() {
        val answers = mutableListOf<Int>()
        val listener = object : ConfirmDialog.ConfirmListener {
            override fun onConfirm(dialogId: Int) { answers += dialogId }
        }
        val confirm = ConfirmDialog(activity, 3500).title("Clear").message("Sure?").showCancel(true).listener(listener)

        confirm.show()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_cancel).performClick()
        assertFalse(confirm.isShowing())
        assertEquals(emptyList<Int>(), answers)

        confirm.show()
        val shown = ShadowDialog.getLatestDialog()
        assertEquals("Clear", shown.findViewById<TextView>(R.id.dialog_title).text.toString())
        shown.findViewById<View>(R.id.dialog_confirm).performClick()
        assertFalse(confirm.isShowing())
        assertEquals(listOf(3500), answers)
    }

    @Test
    fun theToastHelperShowsTheTextItIsGiven() {
        ToastHelper.show(activity, "Saved")
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
    }
}
