package sorting

import androidx.recyclerview.widget.p_2
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.site.Category

/**
 * The app's list orderings, picked by [kind]: 1 the diff's snakes by old then new position,
 * 29 site categories by name, any other kind people by name. Names compare ignoring case,
 * with missing names last.
 */
class PeopleSortComparator @JvmOverloads constructor(private val kind: Int = 0) : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        1 -> {
            val a = first as p_2
            val b = second as p_2
            if (a.a != b.a) a.a - b.a else a.b - b.b
        }
        29 -> compareNames((first as Category?)?.name, (second as Category?)?.name)
        else -> compareNames((first as PeopleItem?)?.name, (second as PeopleItem?)?.name)
    }

    private fun compareNames(a: String?, b: String?): Int = when {
        a == null && b == null -> 0
        a == null -> 1
        b == null -> -1
        else -> a.compareTo(b, ignoreCase = true)
    }
}
