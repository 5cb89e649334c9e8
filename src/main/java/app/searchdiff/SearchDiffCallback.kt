package app.searchdiff

import androidx.recyclerview.widget.DiffUtil
import app.searchmodel.SearchSectionItem
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.commons.model.search.ISearchBaseModel

/**
 * Diff of the search landing rows ([kind] 6): rows match when of the same type and, for a recent
 * search, the same stored id, or for a section row the same title.
 */
class SearchDiffCallback(
    private val oldItems: List<Any?>,
    private val newItems: List<Any?>,
    private val kind: Int
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition] as ISearchBaseModel?
        val new = newItems[newItemPosition] as ISearchBaseModel?
        if (old == null || new == null || old.typeOfModel != new.typeOfModel) return old === new
        return when {
            old is Recent_search && new is Recent_search -> old._id == new._id
            old is SearchSectionItem && new is SearchSectionItem -> old.title == new.title
            else -> old == new
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        if (old is Recent_search && new is Recent_search) {
            return old.name == new.name && old.imageUrl == new.imageUrl && old.startsAt == new.startsAt
        }
        return areItemsTheSame(oldItemPosition, newItemPosition)
    }
}
