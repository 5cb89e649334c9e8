package i2

import android.content.Context
import android.graphics.Typeface
import fonts.TypefaceCache

/** The app's fonts by file name, from the shared typeface cache. */
class FontCache private constructor(private val cache: TypefaceCache) {
    fun getTypeface(name: String): Typeface = cache.getTypeface(name)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): FontCache = FontCache(TypefaceCache.getInstance(context))
    }
}
