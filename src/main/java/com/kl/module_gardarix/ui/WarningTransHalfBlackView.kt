package com.kl.module_gardarix.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The VIP zone's content warning: a half-transparent black cover over the list with a title, the
 * warning text and two answers. The listener hears 1 for confirm and 2 for cancel.
 */
class WarningTransHalfBlackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val title = TextView(context)
    val content = TextView(context)
    val btnConfirm = TextView(context)
    val btnCancel = TextView(context)

    private var actionListener: ((Int) -> Unit)? = null
    // The title pulses while the page is in front.
    private val pulse = ObjectAnimator.ofFloat(title, ALPHA, 1f, 0.4f).apply {
        duration = 800
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    init {
        setBackgroundColor(Color.argb(0x99, 0, 0, 0))
        isClickable = true
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        listOf(title, content, btnConfirm, btnCancel).forEach {
            it.setTextColor(Color.WHITE)
            it.gravity = Gravity.CENTER
            it.setPadding(24, 16, 24, 16)
            box.addView(it)
        }
        btnConfirm.setOnClickListener { actionListener?.invoke(1) }
        btnCancel.setOnClickListener { actionListener?.invoke(2) }
        addView(box, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setActionListener(listener: (Int) -> Unit) {
        actionListener = listener
    }

    fun startAnimation() {
        if (!pulse.isStarted) pulse.start()
    }

    fun stopAnimation() = pulse.pause()

    fun resumeAnimation() = pulse.resume()

    /** Shows the warning again from its start. */
    fun refreshWarning() {
        title.alpha = 1f
        pulse.cancel()
        pulse.start()
    }
}
