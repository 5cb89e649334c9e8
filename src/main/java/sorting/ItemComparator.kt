package sorting

import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import java.util.Locale

/** Orders the chosen labels of a recognition by name, ignoring case; [kind] names their type. */
class ItemComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        13 -> compareValues(
            (o1 as CompanyValueItem?)?.name?.lowercase(Locale.ROOT),
            (o2 as CompanyValueItem?)?.name?.lowercase(Locale.ROOT)
        )
        else -> compareValues(
            (o1 as ExpertiseItem?)?.name?.lowercase(Locale.ROOT),
            (o2 as ExpertiseItem?)?.name?.lowercase(Locale.ROOT)
        )
    }
}
