/*
 * A Picasso transformation that draws the source through a clamped bitmap shader into a rounded
 * rectangle on a new ARGB_8888 bitmap of the same size.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class RoundedTransformation : Transformation {
    /**
     * Radius stays null, so the corner radii fall back to half the width and half the height; a
     * 200x100 source gets radii 100 and 50 and becomes a full ellipse.
     */
    val radius: Float? = null
    val margin = 0f

    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(
            source, Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )
        val output = Bitmap.createBitmap(
            source.width, source.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        canvas.drawRoundRect(
            margin, margin, source.width - margin, source.height - margin,
            radius ?: (source.width.toFloat() / 2), radius
                ?: (source.height.toFloat() / 2), paint
        )
        // The source is recycled once a distinct output exists, so callers must not touch it
        // afterwards.
        if (source != output) {
            source.recycle()
        }
        return output
    }

    override fun key(): String {
        return "rounded(radius=$radius, margin=$margin)"
    }
}
