package com.kl.bizlibrary.ui

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that zooms with two fingers (between its fitted size and 4×) and pans once zoomed.
 */
class PinchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    private var scale = 1f
    private var panX = 0f
    private var panY = 0f
    private var lastX = 0f
    private var lastY = 0f

    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale = (scale * detector.scaleFactor).coerceIn(1f, 4f)
            if (scale == 1f) {
                panX = 0f
                panY = 0f
            }
            apply()
            return true
        }
    })

    /** The current zoom, 1 when fitted. */
    val currentScale: Float get() = scale

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaler.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            // The finger that stays on leads the pan from here.
            MotionEvent.ACTION_POINTER_UP -> {
                val stays = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(stays)
                lastY = event.getY(stays)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!scaler.isInProgress && scale > 1f) {
                    panX += event.x - lastX
                    panY += event.y - lastY
                    apply()
                }
                lastX = event.x
                lastY = event.y
            }
        }
        return true
    }

    private fun apply() {
        val d = drawable ?: return
        scaleType = ScaleType.MATRIX
        val fit = minOf(width.toFloat() / d.intrinsicWidth.coerceAtLeast(1), height.toFloat() / d.intrinsicHeight.coerceAtLeast(1))
        val m = Matrix()
        m.postScale(fit * scale, fit * scale)
        m.postTranslate(
            (width - d.intrinsicWidth * fit * scale) / 2 + panX,
            (height - d.intrinsicHeight * fit * scale) / 2 + panY,
        )
        imageMatrix = m
    }
}
