package translation

import app.translation.TranslatedStringList

/** One field of a content to translate ([name], e.g. "pageTitle"), with its texts by language so far. */
class TranslationField(val name: String, val texts: HashMap<String, Any>) {

    @Suppress("UNCHECKED_CAST")
    fun toStringList(): TranslatedStringList = TranslatedStringList(name, texts as HashMap<String, String>)
}
