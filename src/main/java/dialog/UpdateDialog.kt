package dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.R
import app.data.json.UpdateInfo

/**
 * Offers a newer version: shows its notes; confirm opens its download link (when it has one) and
 * closes the dialog, cancel only closes it.
 */
class UpdateDialog(context: Context, info: UpdateInfo) : AppCompatDialog(context, R.style.AppDialog) {
    init {
        setContentView(R.layout.dialog_update)
        findViewById<TextView>(R.id.dialog_message)!!.text = info.content
        findViewById<TextView>(R.id.dialog_cancel)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.dialog_confirm)!!.setOnClickListener {
            val url = info.url
            if (!url.isNullOrEmpty()) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: ActivityNotFoundException) {
                    // No app can open the link: the dialog just closes.
                }
            }
            dismiss()
        }
    }
}
