/*
 * The circle comes from the view outline set in init, so the view system clips the image, and
 * onDraw only adds the ring on top once the image is drawn.
 */
package com.oblalin.aurora.zeus.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view clipped to a circle, with an optional ring of [setBorderWidth] pixels in
 * [setBorderColor] drawn over its edge.
 */
open class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The oval fills the view's current bounds, so a non-square view is clipped to an
                // ellipse.
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        clipToOutline = true
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun setBorderWidth(width: Int) {
        borderPaint.strokeWidth = width.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = borderPaint.strokeWidth
        if (w > 0f) {
            // Inset by half the stroke so the ring stays inside: a 100×80 view with a 4 px border
            // gives radius (80 − 4) / 2 = 38, so the stroke reaches 40 from the centre.
            val radius = (minOf(width, height) - w) / 2f
            canvas.drawCircle(width / 2f, height / 2f, radius, borderPaint)
        }
    }
}
