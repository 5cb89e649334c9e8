package app.binding

import android.content.Context

/** Static forms of the binding string helpers. */
object BindingUtils {
    /** Appends the string [value] to [builder] and returns the whole text. */
    @JvmStatic
    fun appendString(context: Context, value: Int, builder: StringBuilder): String =
        context.appendStringResource(value, builder)
}
