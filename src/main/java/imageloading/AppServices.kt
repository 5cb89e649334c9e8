package imageloading

import app.awards.UiUtils

/** Shared helpers of the content lists. */
object AppServices {
    /** Loads a row's image over its placeholder (the placeholder stays when there is none). */
    @JvmStatic
    val imageHelper: UiUtils = UiUtils(3)

    /** The same helper, as the site content adapter names it. */
    @JvmStatic
    val uiUtils: UiUtils get() = imageHelper
}
