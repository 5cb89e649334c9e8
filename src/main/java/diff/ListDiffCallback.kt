package diff

import androidx.recyclerview.widget.DiffUtil
import com.oblalin.aurora.commons.model.people.PeopleItem

/**
 * Diff of two lists of a list screen; [kind] names the list (9: nominees, matched by person).
 * Rows of other types match when equal.
 */
class ListDiffCallback(
    private val oldItems: List<Any?>,
    private val newItems: List<Any?>,
    private val kind: Int
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        if (kind == 9 && old is PeopleItem && new is PeopleItem) {
            return old.isLoaderUi == new.isLoaderUi && old.peopleId == new.peopleId
        }
        return old == new
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
