/*
 * Serves both as a Picasso Target and as the drawable placed in the holder's text, so a bitmap
 * that arrives later fills a span reserved earlier. Mode 0 sizes the loaded bitmap inline; other
 * modes pass it to fitToScreen, whose two branches differ only in the dp-to-pixel helper. Sizing
 * caps the width at the screen width less 90 dp and keeps the aspect ratio. It then copies the
 * bounds onto this wrapper and re-sets the TextView's text so it lays out again.
 */
package app.image

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import app.awards.UiUtils
import app.context.BaseApplication
import app.display.DisplayUtils
import app.ui.AppUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

internal class ImageTargetDrawable(
    private val holder: PicassoImageGetter,
    private val mode: Int
) : BitmapDrawable(), Target {

    /**
     * Stays null until a bitmap arrives, so draw paints nothing before then.
     */
    private var image: Drawable? = null

    init {
        // Allocated but never used.
        Rect()
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    constructor(holder: PicassoImageGetter) : this(holder, 0)

    /** The target of the getter's remaining types, sized through fitToScreen's last branch. */
    constructor(holder: PicassoImageGetter, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(holder, 2)

    override fun draw(canvas: Canvas) {
        image?.draw(canvas)
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        when (mode) {
            0 -> {
                image = BitmapDrawable(BaseApplication.getInstance().resources, bitmap)
                image?.apply {
                    var height = intrinsicHeight
                    var width = intrinsicWidth
                    // A context that is not an Activity makes this cast throw; a null one leaves
                    // the metrics unfilled.
                    val display = (holder.context as Activity?)?.windowManager?.defaultDisplay
                    val size = Point()
                    display?.getSize(size)
                    val outMetrics = DisplayMetrics()
                    display?.getMetrics(outMetrics)
                    // width1 is the widest the image may be: the screen width in pixels less 90 dp
                    // as scaled by UiUtils.
                    val width1 = outMetrics.widthPixels - UiUtils.scaleDp(90f)
                    // Images narrower than the limit are first scaled up in both dimensions, which
                    // can push them past the limit into the next step.
                    if (width < width1) {
                        width = UiUtils.scaleDp(intrinsicWidth.toFloat())
                        height = UiUtils.scaleDp(intrinsicHeight.toFloat())
                    }
                    // Example: with width1 810 and a 400x200 image that the helper scales to
                    // 1200x600, the width becomes 810 and the height 810 / 2 = 405. A 1000x500
                    // image skips the scaling and also ends at 810x405.
                    if (width > width1) {
                        val ratio = intrinsicWidth.toFloat() / intrinsicHeight.toFloat()
                        width = View.MeasureSpec.getSize(width1)
                        height = (width / ratio).toInt()
                    }
                    setBounds(0, 0, width, height)
                    // The wrapper's bounds must match the inner image, because the text layout
                    // measures this drawable, not the bitmap.
                    this@ImageTargetDrawable.setBounds(0, 0, width, height)
                }
                // Setting the same text again makes the TextView measure the span anew; a null
                // view or text skips this.
                if (holder.textView != null && holder.textView?.text != null) {
                    holder.textView?.text = holder.textView?.text
                }
            }

            else -> {
                fitToScreen(BitmapDrawable(BaseApplication.getInstance().resources, bitmap))
            }
        }
    }

    /**
     * Mode 1 selects the first branch; every other mode, 0 included, takes the last.
     */
    fun fitToScreen(drawable: BitmapDrawable) {
        when (mode) {
            1 -> {
                drawable.apply {
                    image = this
                    var height = intrinsicHeight
                    var width = intrinsicWidth
                    // Unlike mode 0, this cast is not null-safe, so the holder's context must be a
                    // non-null Activity here.
                    val display = (holder.context as Activity).windowManager.defaultDisplay
                    val size = Point()
                    display.getSize(size)
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    var width1 = outMetrics.widthPixels - AppUtils.dpToPxScaled(90f)
                    if (width < width1) {
                        width = AppUtils.dpToPxScaled(intrinsicWidth.toFloat())
                        height = AppUtils.dpToPxScaled(intrinsicHeight.toFloat())
                    }
                    if (width > width1) {
                        val ratio = intrinsicWidth.toFloat() / intrinsicHeight.toFloat()
                        width = View.MeasureSpec.getSize(width1)
                        height = (width / ratio).toInt()
                    }
                    setBounds(0, 0, width, height)
                    this@ImageTargetDrawable.setBounds(0, 0, width, height)
                }
                if (holder.textView != null && holder.textView?.text != null) {
                    holder.textView?.text = holder.textView?.text
                }
            }

            else -> {
                drawable.apply {
                    image = this
                    var height = intrinsicHeight
                    var width = intrinsicWidth
                    val display = (holder.context as Activity).windowManager.defaultDisplay
                    val size = Point()
                    display.getSize(size)
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    // DisplayUtils.dpToPx does the conversion here; otherwise the steps match the
                    // mode 1 branch.
                    var width1 = outMetrics.widthPixels - DisplayUtils.dpToPx(90f)
                    if (width < width1) {
                        width = DisplayUtils.dpToPx(intrinsicWidth.toFloat())
                        height = DisplayUtils.dpToPx(intrinsicHeight.toFloat())
                    }
                    if (width > width1) {
                        val ratio = intrinsicWidth.toFloat() / intrinsicHeight.toFloat()
                        width = View.MeasureSpec.getSize(width1)
                        height = (width / ratio).toInt()
                    }
                    setBounds(0, 0, width, height)
                    this@ImageTargetDrawable.setBounds(0, 0, width, height)
                }
                if (holder.textView != null && holder.textView?.text != null) {
                    holder.textView?.text = holder.textView?.text
                }
            }
        }
    }

    /**
     * Both modes ignore failures and placeholders, so the drawable keeps its previous image, or
     * nothing, until a load succeeds.
     */
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?): Unit = when (mode) {
        0 -> {
        }
        else -> {
        }
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?): Unit = when (mode) {
        0 -> {
        }
        else -> {
        }
    }
}
