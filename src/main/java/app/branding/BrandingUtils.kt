package app.branding

import app.config2.AppPreferences

/** The organisation's branding as the recognition screens paint it. */
object BrandingUtils {
    /** The brand colour the organisation set, as a colour int. */
    @JvmStatic
    fun getBrandColor(): Int = AppPreferences.getBrandColor()
}
