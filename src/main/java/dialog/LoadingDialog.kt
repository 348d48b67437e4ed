package dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.R

/**
 * A spinner with an optional line of text, shown while a request runs. Neither back nor an
 * outside tap closes it; the screen dismisses it when the answer comes.
 */
class LoadingDialog(context: Context) : AppCompatDialog(context, R.style.AppDialog) {
    private val textView: TextView

    init {
        setContentView(R.layout.dialog_loading)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        textView = findViewById(R.id.loading_text)!!
    }

    /** The line under the spinner; an empty text hides it. */
    fun setMessage(text: CharSequence?) {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setLoadingText(text: CharSequence?) = setMessage(text)
}
