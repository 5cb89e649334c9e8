package text

/** String operations of the web-view bridges. */
object StringHelpers {
    /** [input] with every match of [regex] replaced by [replacement]. */
    @JvmStatic
    fun replaceAll(regex: String, input: String?, replacement: String): String =
        input.orEmpty().replace(Regex(regex), replacement)

    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }
}
