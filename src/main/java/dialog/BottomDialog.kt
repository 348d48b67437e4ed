package dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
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
    private var widthTenths = 10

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

    /** The panel's width in tenths of the screen; [heightTenths] caps the message's height likewise. */
    fun initStyle(widthTenths: Int, heightTenths: Int) {
        this.widthTenths = widthTenths
        messageView.maxHeight = dialog.context.resources.displayMetrics.heightPixels * heightTenths / 10
        updateStyle(Gravity.BOTTOM, 1, true)
    }

    fun setButtonTexts(confirm: CharSequence?, cancel: CharSequence?) {
        confirmView.text = confirm
        cancelView.text = cancel
    }

    fun setMessage(message: CharSequence?, gravity: Int, lineSpacingExtra: Float) {
        messageView.text = message
        messageView.gravity = gravity
        messageView.setLineSpacing(messageView.textSize * lineSpacingExtra, 1f)
    }

    fun setCancelOptions(cancelable: Boolean, cancelOnTouchOutside: Boolean) {
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
    }

    fun setButtonsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        confirmView.visibility = visibility
        cancelView.visibility = visibility
    }

    /** Places the panel: [gravity] on screen (1: bottom centre), [orientation] 2 (landscape) half as wide, dimmed or not. */
    fun updateStyle(gravity: Int, orientation: Int, dim: Boolean) {
        val window = dialog.window ?: return
        val width = dialog.context.resources.displayMetrics.widthPixels * widthTenths / 10
        window.setLayout(if (orientation == 2) width / 2 else width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(if (gravity == 1) Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL else gravity)
        window.setDimAmount(if (dim) 0.6f else 0f)
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun isShowing(): Boolean = dialog.isShowing

    companion object {
        fun create(activity: Activity, listener: DialogListener): BottomDialog = BottomDialog(activity, listener)
    }
}
