package prompt

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.R

/** Shows a notice text with one button that closes it. */
class PromptDialog(activity: Activity, text: String?) : AppCompatDialog(activity, R.style.AppDialog) {
    init {
        setContentView(R.layout.dialog_prompt)
        findViewById<TextView>(R.id.dialog_message)!!.text = text
        findViewById<TextView>(R.id.dialog_confirm)!!.setOnClickListener { dismiss() }
    }
}
