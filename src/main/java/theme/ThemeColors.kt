package theme

import android.graphics.Color
import app.config2.AppPreferences
import com.google.gson.internal.e_2
import kotlinx.coroutines.a0_2

/** Colours of the company's theme that bound views take: the brand colour. */
object ThemeColors {

    @JvmStatic
    fun getPrimaryColor(): Int = a0_2.w()

    @JvmStatic
    fun primaryColor(): Int = a0_2.w()

    @JvmStatic
    fun brandColor(): Int = a0_2.w()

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

    /** Colour of links: the branding link colour, else the brand colour. */
    @JvmStatic
    fun getLinkColor(): Int = e_2.a()

    /** The company's header colour ("#RRGGBB"), else the brand colour. */
    @JvmStatic
    fun headerBackgroundColor(): Int {
        val color = AppPreferences.getHeaderBackgroundColor()
        if (color.isNullOrEmpty()) return a0_2.w()
        return try {
            Color.parseColor(if (color.startsWith("#")) color else "#$color")
        } catch (e: IllegalArgumentException) {
            a0_2.w()
        }
    }

    /** The text colour as an HTML colour ("#RRGGBB"), for text shown from HTML. */
    @JvmStatic
    fun getFontColor(): String = String.format("#%06X", 0xFFFFFF and primaryText())
}
