/*
 * Draws a small filled circle with short text over the top corner of a text view, after the view's
 * own content. The public colour and size properties each update their paint when set, so the
 * paints are ready before drawing. Padding and font metrics set the circle's size, and the layout
 * direction chooses its corner.
 */
package com.kl.module_me.ui.reddot

import config.AppConfig
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import widget.BaseTextView

open class TagTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseTextView(context, attrs, defStyle) {

    /**
     * Font size for the tag only; the setter copies it into the text paint so the next draw uses
     * it.
     */
    var tagTextSize = 0f
        set(value) {
            field = value
            textPaint.textSize = value
        }
    var tagTextColor = -1
        set(value) {
            field = value
            textPaint.color = value
        }
    var tagBgColor = Color.RED
        set(value) {
            field = value
            bgPaint.color = value
        }
    var tagTextTypeFace: Typeface? = null
    var tagText: String? = null
    var tagTextPaddingTop = 5f
    var tagTextPaddingBottom = 5f
    var tagTextPaddingStart = 5f
    var tagTextPaddingEnd = 5f

    private val textBounds = Rect()
    private val textPaint = Paint()
    private val bgPaint = Paint()

    init {
        textPaint.color = tagTextColor
        textPaint.textSize = tagTextSize
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.style = Paint.Style.FILL
        if (tagTextTypeFace != null) {
            textPaint.typeface = tagTextTypeFace
        }
        bgPaint.isAntiAlias = true
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = tagBgColor
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // When tagText is null or empty, nothing beyond the normal text view is drawn.
        val text = tagText?.takeIf { it.isNotEmpty() } ?: return
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        val fontMetrics = textPaint.fontMetricsInt
        // Height uses the font box from top to bottom rather than the glyph bounds, so it does not
        // change with the letters shown; width uses the measured glyph bounds.
        val textHeight = fontMetrics.bottom - fontMetrics.top
        val textWidth = textBounds.width()
        val width = textWidth + tagTextPaddingStart + tagTextPaddingEnd
        val height = tagTextPaddingTop + tagTextPaddingBottom + textHeight
        // The circle's radius covers the larger side of the padded text
        val r = if (width > height) width / 2 else height / 2
        // The circle's centre is r from the left edge in RTL layouts and r from the right edge
        // otherwise. Its centre y is r, so its top touches the view's top. Example: a text width
        // of 20 with both side paddings at 5 gives width 30; a font height of 24 gives height 34,
        // so r is 17.
        canvas.drawCircle((if (AppConfig.getInstance().isRtlLayout()){
            r
        }else{
            this.width - r
        }), r, r, bgPaint)
        // With centre alignment, x is the text's middle. The baseline r plus half the font height
        // minus bottom centres the font box on the circle; with top -22 and bottom 6 it is r + 8,
        // using integer division.
        canvas.drawText(text,
            (this.width - r) / 1,
            r + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom) / 1,
            textPaint)
    }

}
