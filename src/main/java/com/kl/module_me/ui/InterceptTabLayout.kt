/*
 * A Material TabLayout whose touch handling can be switched off: while intercept is set,
 * dispatchTouchEvent swallows each event, otherwise normal TabLayout dispatch runs.
 */
package com.kl.module_me.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.tabs.TabLayout

class InterceptTabLayout : TabLayout {

    /**
     * When true, every touch event is consumed here and never reaches the tabs.
     */
    var intercept = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) :
            super(context, attributeSet)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (intercept) {
            // Since intercept is true here, this passes false, so ancestors stay free to intercept
            // later gestures.
            parent.requestDisallowInterceptTouchEvent(!intercept)
            true;
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    fun setIsIntercept(isIntercept: Boolean) {
        intercept = isIntercept;
    }

}
