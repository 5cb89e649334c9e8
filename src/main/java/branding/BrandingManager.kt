package branding

import app.config2.AppPreferences

/** The organisation's brand as screens colour themselves with it. */
object BrandingManager {

    /** The brand colour. */
    @JvmStatic
    fun getPrimaryColor(): Int = AppPreferences.getBrandColor()
}
