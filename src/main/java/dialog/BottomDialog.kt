package dialog

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.R

/**
 * A panel at the bottom of the screen: a title, a message, a cancel and a confirm button. A button
 * reports itself to the listener: 0 the confirm button, 1 the cancel button, with the extra value
 * given to [setConfirm]. Blur, outer mask and animation settings are kept; the panel dims the
 * screen behind it as every app dialog does.
 */
class BottomDialog private constructor(activity: Activity, private val listener: DialogListener) {

    interface DialogListener {
        fun onDialogButton(btnType: Int, extraArgs: Int, dialog: BottomDialog)
    }

    private val dialog = AppCompatDialog(activity, R.style.AppDialog)
    private val titleView: TextView
    private val messageView: TextView
    private val cancelView: TextView
    private val confirmView: TextView
    private var extraArgs = 0

    init {
        dialog.setContentView(R.layout.dialog_bottom)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleView = dialog.findViewById(R.id.bottom_title)!!
        messageView = dialog.findViewById(R.id.bottom_message)!!
        cancelView = dialog.findViewById(R.id.bottom_cancel)!!
        confirmView = dialog.findViewById(R.id.bottom_confirm)!!
        confirmView.setOnClickListener { listener.onDialogButton(0, extraArgs, this) }
        cancelView.setOnClickListener { listener.onDialogButton(1, extraArgs, this) }
    }

    fun setBlurDegree(radius: Int, sampling: Int) {}

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /** The cancel button's label and the message. */
    fun setContent(cancel: CharSequence?, message: CharSequence?) {
        cancelView.text = cancel
        messageView.text = message
    }

    fun setConfirm(text: CharSequence?, extraArgs: Int) {
        confirmView.text = text
        this.extraArgs = extraArgs
    }

    fun showOuterMaskView(show: Boolean, cancelOnTouch: Boolean) {
        dialog.setCanceledOnTouchOutside(cancelOnTouch)
    }

    fun setAnimationsEnable(enable: Boolean) {}

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun isShowing(): Boolean = dialog.isShowing

    companion object {
        fun create(activity: Activity, listener: DialogListener): BottomDialog = BottomDialog(activity, listener)
    }
}
