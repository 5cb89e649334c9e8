package carousel

import android.content.Context
import android.widget.ImageView
import app.ui.ViewUtils
import com.squareup.picasso.Callback
import zeuscarousel.ZeusCarouselBinder

/**
 * Result of a carousel slide's image load: a loaded image hides the placeholders, a failed one
 * shows the campaign placeholder views instead (kind 0 type 1, else type 2).
 */
class SliderImageCallback(
    private val coverImagePlaceholder: ImageView,
    private val placeholder: ImageView,
    private val sliderImage: ImageView,
    private val type: String?,
    private val isAurora: Boolean,
    private val isSquareMedia: Boolean,
    private val mediaTopLeft: ImageView,
    private val context: Context,
    private val kind: Int
) : Callback {

    override fun onSuccess() {
        ViewUtils.hideView(placeholder)
        ViewUtils.hideView(coverImagePlaceholder)
    }

    override fun onError(e: Exception?) {
        val helper = if (kind == 0) CarouselBinder.helper else ZeusCarouselBinder.helper
        helper.bindCampaignViews(sliderImage, type, coverImagePlaceholder, isAurora, isSquareMedia, placeholder, mediaTopLeft, context)
    }
}
