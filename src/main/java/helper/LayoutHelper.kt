package helper

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import res.DigitCodes

/**
 * The user-id overlay of the main screen: a faint line over the root that spells the user id from
 * its digit codes (a non-digit shows as '*').
 */
object LayoutHelper {
    private const val TAG = "digit_overlay"

    fun applyState(root: ViewGroup, codes: List<Int>) {
        val overlay = root.findViewWithTag<TextView>(TAG) ?: TextView(root.context).also {
            it.tag = TAG
            it.alpha = 0.08f
            it.gravity = Gravity.CENTER
            it.isClickable = false
            root.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        overlay.text = codes.joinToString("") { if (it == DigitCodes.nonDigit) "*" else it.toString() }
    }
}
