package toast

import android.content.Context
import android.widget.Toast

/** Shows a short toast; without a context it shows nothing. */
object ToastHelper {
    @JvmStatic
    fun show(context: Context?, text: CharSequence?) {
        if (context == null) return
        Toast.makeText(context.applicationContext, text ?: "", Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?) = show(context, text)
}
