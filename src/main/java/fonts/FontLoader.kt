package fonts

import android.content.Context
import android.graphics.Typeface

/** The app's fonts by file name, from the shared typeface cache. */
class FontLoader private constructor(private val cache: TypefaceCache) {
    fun getTypeface(name: String): Typeface = cache.getTypeface(name)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): FontLoader = FontLoader(TypefaceCache.getInstance(context))
    }
}
