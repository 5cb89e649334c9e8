/*
 * The view measures normally, keeps the measured width, and sets the height from the drawable's
 * intrinsic size so the image keeps its proportions. The height spec from the parent is not
 * applied to the final height.
 */
package com.oblalin.aurora.sfcore.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view as wide as its layout allows, and as tall as its image's aspect ratio asks. */
class AspectRatioImageView : AppCompatImageView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With no drawable, the normal measurement stands.
        val image = drawable ?: return
        val imageWidth = image.intrinsicWidth
        val imageHeight = image.intrinsicHeight
        // Drawables without an intrinsic size report -1, so they keep the normal height, and the
        // check also keeps a zero width out of the division.
        if (imageWidth > 0 && imageHeight > 0) {
            val width = measuredWidth
            // For example, a width of 1080 with a 400×300 image gives 1080 × 300 / 400 = 810;
            // integer division drops any fraction.
            setMeasuredDimension(width, width * imageHeight / imageWidth)
        }
    }
}
