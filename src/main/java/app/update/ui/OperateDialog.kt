package app.update.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.R

/**
 * A title, a message and two action buttons. Each button closes nothing by itself: it reports the
 * dialog's type to the listener, which decides. Set up through chained calls.
 */
class OperateDialog(context: Context, private val type: Int) {

    interface OnOperateListener {
        fun onOperate1Click(type: Int)
        fun onOperate2Click(type: Int)
    }

    private val dialog = AppCompatDialog(context, R.style.AppDialog)
    private val titleView: TextView
    private val contentView: TextView
    private val operate1View: TextView
    private val operate2View: TextView
    private var listener: OnOperateListener? = null

    init {
        dialog.setContentView(R.layout.dialog_confirm)
        titleView = dialog.findViewById(R.id.dialog_title)!!
        contentView = dialog.findViewById(R.id.dialog_message)!!
        operate1View = dialog.findViewById(R.id.dialog_confirm)!!
        operate2View = dialog.findViewById(R.id.dialog_cancel)!!
        operate2View.visibility = View.VISIBLE
        operate1View.setOnClickListener { listener?.onOperate1Click(type) }
        operate2View.setOnClickListener { listener?.onOperate2Click(type) }
    }

    fun setTipTitle(title: CharSequence?): OperateDialog = apply { titleView.text = title }

    fun setContent(content: CharSequence?): OperateDialog = apply { contentView.text = content }

    fun setOperate1Text(text: CharSequence?): OperateDialog = apply { operate1View.text = text }

    fun setOperate2Text(text: CharSequence?): OperateDialog = apply { operate2View.text = text }

    fun setOnOperateListener(listener: OnOperateListener?): OperateDialog = apply { this.listener = listener }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun isShowing(): Boolean = dialog.isShowing
}
