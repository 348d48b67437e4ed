package dialog

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.R

/**
 * A reward notice: title, message, the reward's title and description, and one button that
 * closes it. The attached callback hears when it is closed, with the dialog's type.
 */
class CommonDialog(activity: Activity, private val type: Int) : AppCompatDialog(activity, R.style.AppDialog) {

    interface Callback {
        fun onCommonDialogClosed(type: Int) {}
    }

    private var callback: Callback? = null
    private val titleView: TextView
    private val messageView: TextView
    private val rewardTitleView: TextView
    private val rewardDescriptionView: TextView

    init {
        setContentView(R.layout.dialog_common)
        titleView = findViewById(R.id.dialog_title)!!
        messageView = findViewById(R.id.dialog_message)!!
        rewardTitleView = findViewById(R.id.dialog_reward_title)!!
        rewardDescriptionView = findViewById(R.id.dialog_reward_description)!!
        findViewById<TextView>(R.id.dialog_confirm)!!.setOnClickListener { dismiss() }
        setOnDismissListener { callback?.onCommonDialogClosed(type) }
    }

    fun setTitle(title: String?): CommonDialog = apply { titleView.text = title }

    fun setMessage(message: String?): CommonDialog = apply { messageView.text = message }

    fun setRewardTitle(title: String?): CommonDialog = apply { rewardTitleView.text = title }

    fun setRewardDescription(description: String?): CommonDialog = apply { rewardDescriptionView.text = description }

    fun attach(callback: Callback?): CommonDialog = apply { this.callback = callback }
}
