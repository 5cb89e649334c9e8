package app.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.simpplr.cb.envestnet.R
import kotlin.math.roundToInt

/**
 * Draws the span's text on a filled rounded rectangle, using colors and a corner radius fixed at
 * construction.
 */
class RoundedBackgroundSpan(context: Context, backgroundColor: Int, textColor: Int) :
    ReplacementSpan() {
    val CORNER_RADIUS: Float = context.resources.getDimension(R.dimen.dp_12)
    val context: Context
    val backgroundColor: Int
    val textColor: Int
    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Reported width is the text measured at the caption size plus the 5 px text offset,
        // rounded to whole pixels; fm is left untouched, so line height does not change.
        paint.textSize = context.resources.getDimension(R.dimen.caption1)
        return (paint.measureText(text, start, end) + 5).roundToInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // The background covers the full line height, from top to bottom, at the measured text
        // width plus the 5 px text offset.
        paint.textSize = context.resources.getDimension(R.dimen.caption1)
        val rect = RectF(x, top.toFloat(), x + paint.measureText(text, start, end) + 5, bottom.toFloat())
        paint.color = backgroundColor
        // One paint serves both draws, so its color is switched between the background and the
        // text.
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint)
        paint.color = textColor
        // Text starts 5 px right of the span and sits 4 px above the baseline.
        canvas.drawText(text, start, end, x + 5, (y - 4).toFloat(), paint)
    }

    init {
        this.context = context
        this.backgroundColor = backgroundColor
        this.textColor = textColor
    }
}
