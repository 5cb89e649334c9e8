package app.font

import android.content.Context
import android.graphics.Typeface
import fonts.TypefaceCache

/** The app's fonts by file name, from the shared typeface cache. */
class FontManager private constructor(private val cache: TypefaceCache) {
    fun load(name: String): Typeface = cache.getTypeface(name)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): FontManager = FontManager(TypefaceCache.getInstance(context))
    }
}
