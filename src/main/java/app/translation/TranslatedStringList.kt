package app.translation

/**
 * map is a mutable HashMap; copy() shares the same map instance.
 */
data class TranslatedStringList(val key: String, val map: HashMap<String, String>)
