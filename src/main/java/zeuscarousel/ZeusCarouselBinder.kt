package zeuscarousel

import app.awards.UiUtils

/** The type-2 carousel's image helper (social campaign mode). */
object ZeusCarouselBinder {
    @JvmField
    val helper = UiUtils(0)
}
