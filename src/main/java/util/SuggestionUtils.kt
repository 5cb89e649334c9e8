package util

import mentionmodel.MentionItem

/** Orders mention suggestions for the text typed. */
object SuggestionUtils {

    /**
     * Sorts items by name, A to Z, with the names that start with query first (case ignored).
     * Entries that are not mention items keep their place at the end.
     */
    @JvmStatic
    fun sortAscending(query: String?, items: MutableList<MentionItem?>?) {
        if (items == null) return
        val prefix = query?.lowercase() ?: ""
        items.sortWith(compareBy<MentionItem?>(
            { it == null },
            { !(it?.name?.lowercase()?.startsWith(prefix) ?: false) },
            { it?.name?.lowercase() ?: "" }
        ))
    }
}
