package branding

import app.config2.AppPreferences

/** The organisation's brand as screens colour themselves with it. */
object BrandingManager {

    /** The brand colour. */
    @JvmStatic
    fun getPrimaryColor(): Int = AppPreferences.getBrandColor()

    /** The brand's colours, for the layouts that bind them. */
    @JvmStatic
    fun getBrandConfig(): BrandConfig = BrandConfig(getPrimaryColor())
}
