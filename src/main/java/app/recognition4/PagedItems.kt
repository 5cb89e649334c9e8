package app.recognition4

import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.recognition_hub.ActivityList

/** Paging of the lists whose last row is a null loader row while more items remain. */
object PagedItems {

    /** The items of an answer: an activity list, or a base response holding one or a list. */
    @JvmStatic
    fun itemsOf(data: Any?): List<*>? = when (data) {
        is ActivityList -> data.getResults()
        is BaseResponse<*> -> itemsOf(data.result)
        is List<*> -> data
        else -> null
    }

    /** A page this long may have another after it. */
    const val PAGE_SIZE = 10

    /**
     * Adds [page] to [items] ([refresh] empties them first, a previous loader row goes) and a null
     * loader row when the page was full; returns how many items are shown.
     */
    @JvmStatic
    fun merge(items: ArrayList<Any?>, page: List<*>?, refresh: Boolean): Int {
        if (refresh) items.clear()
        if (items.isNotEmpty() && items[items.size - 1] == null) items.removeAt(items.size - 1)
        page?.let { items.addAll(it) }
        val count = items.size
        if (page != null && page.size >= PAGE_SIZE) items.add(null)
        return count
    }
}
