package theme

import kotlinx.coroutines.a0_2

/** Colours of the company's theme that bound views take: the brand colour. */
object ThemeColors {

    @JvmStatic
    fun getPrimaryColor(): Int = a0_2.w()

    @JvmStatic
    fun getThemeColor(): Int = a0_2.w()

    /** Colour of texts that act as links, such as names. */
    @JvmStatic
    fun primaryText(): Int = a0_2.w()

    @JvmStatic
    fun getPrimaryTextColor(): Int = a0_2.w()

    /** Colour of accents, such as a "show more" link: the brand colour. */
    @JvmStatic
    fun getAccentColor(): Int = a0_2.w()
}
