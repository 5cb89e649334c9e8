package delegates

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

/**
 * Orders delegate items with [selected] first (kind 2); the rest keep their order.
 */
class DelegateItemFunction(private val selected: DelegateItem, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val first = (p1 as DelegateItem?)?.id == selected.id
        val second = (p2 as DelegateItem?)?.id == selected.id
        return when {
            first == second -> 0
            first -> -1
            else -> 1
        }
    }
}
