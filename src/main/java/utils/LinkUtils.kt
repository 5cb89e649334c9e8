package utils

/** Link helpers. */
object LinkUtils {
    /** A link without a scheme gets "https://"; one with a scheme is kept as it is. */
    @JvmStatic
    fun ensureHttpsScheme(url: String?): String {
        val link = url.orEmpty().trim()
        if (link.isEmpty()) return link
        return if (link.startsWith("http://", true) || link.startsWith("https://", true)) link else "https://$link"
    }
}
