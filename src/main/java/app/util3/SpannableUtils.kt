package app.util3

import android.text.TextUtils

/** Joins styled texts, keeping their spans. */
object SpannableUtils {
    @JvmStatic
    fun concatSpannable(first: CharSequence, second: CharSequence): CharSequence = TextUtils.concat(first, second)
}
