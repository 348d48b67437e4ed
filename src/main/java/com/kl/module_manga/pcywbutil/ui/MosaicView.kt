package com.kl.module_manga.pcywbutil.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Covers the mosaic areas of one page image with coarse blocks. The areas are in the image's own
 * pixels ([imageWidth] × [imageHeight]) and are scaled to the view's size.
 */
class MosaicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val light = Paint().apply { color = Color.rgb(170, 170, 170) }
    private val dark = Paint().apply { color = Color.rgb(110, 110, 110) }
    private var areas: List<Rect> = listOf()
    private var imageWidth = 0
    private var imageHeight = 0

    fun setAreas(areas: List<Rect>, imageWidth: Int, imageHeight: Int) {
        this.areas = areas
        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (imageWidth <= 0 || imageHeight <= 0) return
        val sx = width.toFloat() / imageWidth
        val sy = height.toFloat() / imageHeight
        for (area in areas) {
            var y = area.top * sy
            var row = 0
            while (y < area.bottom * sy) {
                var x = area.left * sx
                var col = 0
                while (x < area.right * sx) {
                    val paint = if ((row + col) % 2 == 0) light else dark
                    canvas.drawRect(x, y, minOf(x + blockSize, area.right * sx), minOf(y + blockSize, area.bottom * sy), paint)
                    x += blockSize
                    col++
                }
                y += blockSize
                row++
            }
        }
    }

    companion object {
        /** The side of one mosaic block: 12dp. */
        private var blockSize = 12f

        /** Takes the block size from the screen's density; the reader calls it before its layout. */
        @JvmStatic
        fun initResources(resources: Resources) {
            blockSize = 12 * resources.displayMetrics.density
        }
    }
}
