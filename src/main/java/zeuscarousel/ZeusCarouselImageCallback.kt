package zeuscarousel

import android.view.View
import android.widget.ImageView
import carousel.CarouselImageCallback

/** The type-2 carousel's cover image result; the same view changes as type 1. */
class ZeusCarouselImageCallback(media: ImageView, coverImage: ImageView, coverImageBg: View, placeholderDrawableId: Int) :
    CarouselImageCallback(media, coverImage, coverImageBg, placeholderDrawableId)
