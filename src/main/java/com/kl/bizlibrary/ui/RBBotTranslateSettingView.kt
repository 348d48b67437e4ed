package com.kl.bizlibrary.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.R

/**
 * The reader's translation panel at the bottom: the translation switch and the row of the chosen
 * language, which opens the language list. A tap beside the panel closes it.
 */
class RBBotTranslateSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val swSwitch = SwitchCompat(context).apply { id = R.id.translate_switch }
    private val langParent = LinearLayout(context).apply { id = R.id.translate_lang }
    private val langText = TextView(context).apply { id = R.id.translate_lang_text }

    init {
        visibility = GONE
        setBackgroundColor(Color.parseColor("#66000000"))
        setOnClickListener { hide() }
    }

    /** Builds the panel; called once when the reader starts. */
    fun init() {
        removeAllViews()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.VERTICAL
        panel.isClickable = true
        panel.setBackgroundColor(Color.WHITE)
        panel.setPadding(padding, padding, padding, padding)
        panel.addView(swSwitch)
        langParent.orientation = LinearLayout.HORIZONTAL
        langParent.gravity = Gravity.CENTER_VERTICAL
        langParent.setPadding(0, padding, 0, 0)
        langText.setTextColor(Color.BLACK)
        langParent.addView(langText, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        langParent.addView(ImageView(context).apply { setImageResource(R.drawable.manga_lang_arrow) })
        panel.addView(langParent)
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun getSwSwitch(): SwitchCompat = swSwitch

    fun getLangParent(): View = langParent

    /** Shows the switch's state and the chosen language; the row is enabled only while translating. */
    fun setTranslateState(isOpen: Boolean, language: String) {
        swSwitch.isChecked = isOpen
        langText.text = language
        langParent.alpha = if (isOpen) 1f else 0.5f
    }

    fun isShowing(): Boolean = visibility == VISIBLE

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
