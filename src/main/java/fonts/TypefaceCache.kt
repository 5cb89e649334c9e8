package fonts

import android.content.Context
import android.graphics.Typeface

/**
 * Loads the app's fonts by file name ("Roboto-Medium.ttf") from the assets' fonts folder, once
 * each. A font the assets lack falls back to the system face of the same weight.
 */
class TypefaceCache private constructor(private val context: Context) {
    private val cache = HashMap<String, Typeface>()

    @Synchronized
    fun getTypeface(name: String): Typeface = cache.getOrPut(name) {
        try {
            Typeface.createFromAsset(context.assets, "fonts/$name")
        } catch (e: RuntimeException) {
            val bold = name.contains("Bold") || name.contains("Medium") || name.contains("Semibold")
            Typeface.create(Typeface.DEFAULT, if (bold) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    companion object {
        @Volatile
        private var instance: TypefaceCache? = null

        @JvmStatic
        fun getInstance(context: Context): TypefaceCache = instance ?: synchronized(this) {
            instance ?: TypefaceCache(context.applicationContext).also { instance = it }
        }
    }
}
