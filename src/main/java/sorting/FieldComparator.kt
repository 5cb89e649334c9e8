package sorting

import com.oblalin.aurora.sfcore.utils.matchpercentage.ScoreComparator.FieldToMatch
import com.oblalin.aurora.zeus.utils.matchpercentage.ScoreComparator.FieldToMatch as ZeusFieldToMatch
import java.util.Locale

/**
 * Orders items by how closely their fieldToMatch matches [field]: a text that starts with it
 * first, then one that contains it, the closer the length the better. Kind 1 compares type-1
 * (zeus) items, kind 0 type-2 items.
 */
class FieldComparator(val field: String, val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int = score(text(o2)).compareTo(score(text(o1)))

    private fun text(item: Any?): String? = when (kind) {
        1 -> (item as ZeusFieldToMatch?)?.fieldToMatch
        else -> (item as FieldToMatch?)?.fieldToMatch
    }

    // Share of the text that the search term covers, doubled when the text starts with it.
    private fun score(text: String?): Double {
        if (text.isNullOrEmpty() || field.isEmpty()) return 0.0
        val value = text.lowercase(Locale.getDefault())
        val term = field.lowercase(Locale.getDefault())
        if (!value.contains(term)) return 0.0
        val share = term.length.toDouble() / value.length
        return if (value.startsWith(term)) 1.0 + share else share
    }
}
