package carousel

import app.awards.UiUtils

/** The type-1 carousel's image helper (campaign mode). */
object CarouselBinder {
    @JvmField
    val helper = UiUtils(3)
}
