package com.kl.bizlibrary.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/** A text view whose compound drawables are read and set one side at a time. */
class DrawableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(context, attrs, defStyle) {

    val drawableLeft: Drawable? get() = compoundDrawablesRelative[0] ?: compoundDrawables[0]
    val drawableTop: Drawable? get() = compoundDrawables[1]
    val drawableRight: Drawable? get() = compoundDrawablesRelative[2] ?: compoundDrawables[2]
    val drawableBottom: Drawable? get() = compoundDrawables[3]

    /** The drawable [resId] at its own size. */
    fun loadDrawable(resId: Int): Drawable? =
        ContextCompat.getDrawable(context, resId)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }

    fun setDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }
}
