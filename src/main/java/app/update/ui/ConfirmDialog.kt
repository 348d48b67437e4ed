package app.update.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.R

/**
 * A title, a message and confirm/cancel buttons. The confirm button closes the dialog and reports
 * the dialog's id to the listener; cancel only closes it. Set up through chained calls.
 */
class ConfirmDialog(context: Context, private val dialogId: Int) {

    /** Told which dialog was confirmed. Screens implement one of the two names. */
    interface ConfirmListener {
        fun onConfirm(dialogId: Int) = onLoginDialogResult(dialogId)
        fun onLoginDialogResult(type: Int) {}
    }

    private val dialog = AppCompatDialog(context, R.style.AppDialog)
    private val titleView: TextView
    private val messageView: TextView
    private val contentView: TextView
    private val cancelView: TextView
    private val confirmView: TextView
    private var listener: ConfirmListener? = null

    init {
        dialog.setContentView(R.layout.dialog_confirm)
        titleView = dialog.findViewById(R.id.dialog_title)!!
        messageView = dialog.findViewById(R.id.dialog_message)!!
        contentView = dialog.findViewById(R.id.dialog_content)!!
        cancelView = dialog.findViewById(R.id.dialog_cancel)!!
        confirmView = dialog.findViewById(R.id.dialog_confirm)!!
        cancelView.setOnClickListener { dialog.dismiss() }
        confirmView.setOnClickListener {
            dialog.dismiss()
            listener?.onConfirm(dialogId)
        }
    }

    fun setTitle(title: CharSequence?): ConfirmDialog = apply { titleView.text = title }

    fun setMessage(message: CharSequence?): ConfirmDialog = apply { messageView.text = message }

    /** A second, selectable text under the message; hidden while empty. */
    fun content(content: CharSequence?): ConfirmDialog = apply {
        contentView.text = content
        contentView.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setPositiveButton(text: CharSequence?): ConfirmDialog = apply { confirmView.text = text }

    /** Sets the cancel button's text and shows it. */
    fun setNegativeButton(text: CharSequence?): ConfirmDialog = apply {
        cancelView.text = text
        cancelView.visibility = View.VISIBLE
    }

    fun showCancel(show: Boolean): ConfirmDialog = apply {
        cancelView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setCancelable(cancelable: Boolean): ConfirmDialog = apply { dialog.setCancelable(cancelable) }

    fun setCanceledOnTouchOutside(cancel: Boolean): ConfirmDialog = apply { dialog.setCanceledOnTouchOutside(cancel) }

    fun setListener(listener: ConfirmListener?): ConfirmDialog = apply { this.listener = listener }

    fun title(title: CharSequence?) = setTitle(title)
    fun withTitle(title: CharSequence?) = setTitle(title)
    fun message(message: CharSequence?) = setMessage(message)
    fun withMessage(message: CharSequence?) = setMessage(message)
    fun cancelable(cancelable: Boolean) = setCancelable(cancelable)
    fun withCancelable(cancelable: Boolean) = setCancelable(cancelable)
    fun canceledOnTouchOutside(cancel: Boolean) = setCanceledOnTouchOutside(cancel)
    fun withConfirmOnly(confirmOnly: Boolean) = showCancel(!confirmOnly)
    fun listener(listener: ConfirmListener?) = setListener(listener)
    fun withListener(listener: ConfirmListener?) = setListener(listener)

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun isShowing(): Boolean = dialog.isShowing
}
