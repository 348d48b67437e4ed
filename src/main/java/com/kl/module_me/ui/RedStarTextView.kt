/*
 * A text view that puts a red asterisk in front of the text it is given, so the shown text is one
 * character longer than the input.
 */
package com.kl.module_me.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class RedStarTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Concatenation turns text into a plain string, so any incoming spans are lost and a null
        // text becomes "*null".
        val spannableString: SpannableString = SpannableString("*" + text)
        spannableString.setSpan(
            ForegroundColorSpan(Color.RED),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        super.setText(spannableString, type)
    }
}
