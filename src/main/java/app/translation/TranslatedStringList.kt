package app.translation

/**
 * map is a mutable HashMap; copy() shares the same map instance.
 */
data class TranslatedStringList(val key: String, val map: HashMap<String, String>)

/** The same, from a page screen's map of strings by language. */
@Suppress("UNCHECKED_CAST")
fun TranslatedStringList(key: String, map: HashMap<Any, Any>): TranslatedStringList =
    TranslatedStringList(key, map as HashMap<String, String>)
