package dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.R

/**
 * A dialog with a title, a message and two buttons (0 confirm, 1 cancel) that the listener hears.
 * At the bottom of the screen in portrait; at the side ([updateStyle]) in landscape.
 */
class BottomDialog private constructor(activity: Activity, private val listener: ButtonListener) :
    AppCompatDialog(activity, R.style.AppDialog) {

    interface ButtonListener {
        fun onDialogButton(btnType: Int, extraArgs: Int, dialog: BottomDialog)
    }

    private val titleView: TextView
    private val messageView: TextView
    private val confirmView: TextView
    private val cancelView: TextView
    private var widthTenths = 10

    init {
        setContentView(R.layout.dialog_bottom)
        titleView = findViewById(R.id.bottom_dialog_title)!!
        messageView = findViewById(R.id.bottom_dialog_message)!!
        confirmView = findViewById(R.id.bottom_dialog_confirm)!!
        cancelView = findViewById(R.id.bottom_dialog_cancel)!!
        confirmView.setOnClickListener { listener.onDialogButton(0, 0, this) }
        cancelView.setOnClickListener { listener.onDialogButton(1, 0, this) }
    }

    /** The dialog's width in tenths of the screen; [heightTenths] caps its height likewise. */
    fun initStyle(widthTenths: Int, heightTenths: Int) {
        this.widthTenths = widthTenths
        messageView.maxHeight = context.resources.displayMetrics.heightPixels * heightTenths / 10
        updateStyle(Gravity.BOTTOM, 1, true)
    }

    fun setDialogTitle(title: String?) {
        titleView.text = title
    }

    fun setButtonTexts(confirm: String?, cancel: String?) {
        confirmView.text = confirm
        cancelView.text = cancel
    }

    fun setMessage(message: String?, gravity: Int, lineSpacingExtra: Float) {
        messageView.text = message
        messageView.gravity = gravity
        messageView.setLineSpacing(messageView.textSize * lineSpacingExtra, 1f)
    }

    fun setCancelOptions(cancelable: Boolean, cancelOnTouchOutside: Boolean) {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
    }

    fun setButtonsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        confirmView.visibility = visibility
        cancelView.visibility = visibility
    }

    /** Places the dialog: [gravity] on screen, [orientation] 2 (landscape) half as wide, dimmed behind or not. */
    fun updateStyle(gravity: Int, orientation: Int, dim: Boolean) {
        val window = window ?: return
        val width = context.resources.displayMetrics.widthPixels * widthTenths / 10
        window.setLayout(if (orientation == 2) width / 2 else width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(if (gravity == 1) Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL else gravity)
        if (dim) window.setDimAmount(0.6f) else window.setDimAmount(0f)
    }

    companion object {
        fun create(activity: Activity, listener: ButtonListener): BottomDialog = BottomDialog(activity, listener)
    }
}
