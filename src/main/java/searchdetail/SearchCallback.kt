package searchdetail

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.Files
import com.oblalin.aurora.commons.model.SearchContent
import com.oblalin.aurora.commons.model.User
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.zeus.navigation_drawer.Search.SearchDetailFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A page of one section of the type-2 global search; [nextPageToken] is the next page's offset (none on the last). */
class SearchPage<T> {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<T>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: Int? = null
}

/**
 * The answers of the type-2 global search's own sections: [kind] 0 people, 1 content, 2 files.
 * Each keeps its hits and next offset on the screen and counts as done (a failure with none), then
 * lets the tabs build once all are in.
 */
class SearchCallback<T>(private val fragment: SearchDetailFragment, private val kind: Int) :
    Callback<BaseResponse<SearchPage<T>>> {

    override fun onResponse(call: Call<BaseResponse<SearchPage<T>>>, response: Response<BaseResponse<SearchPage<T>>>) {
        val page = response.body()?.result
        show(page?.listOfItems.orEmpty(), page?.nextPageToken ?: 0)
    }

    override fun onFailure(call: Call<BaseResponse<SearchPage<T>>>, t: Throwable) {
        show(emptyList(), 0)
    }

    private fun show(items: List<T>, next: Int) {
        when (kind) {
            0 -> {
                fragment.peopleResults.clear()
                items.forEach { if (it is User) fragment.peopleResults.add(it) }
                fragment.hasPeople = fragment.peopleResults.isNotEmpty()
                fragment.peopleOffset = next
                fragment.peopleCursor = next
                fragment.peopleLoaded = true
            }
            1 -> {
                fragment.contentResults.clear()
                items.forEach { if (it is SearchContent) fragment.contentResults.add(it) }
                fragment.hasContent = fragment.contentResults.isNotEmpty()
                fragment.contentHolder.term = SearchDetailFragment.searchString
                fragment.contentHolder.items.clear()
                fragment.contentHolder.items.addAll(fragment.contentResults)
                fragment.contentHolder.nextOffset = next
                fragment.contentLoaded = true
            }
            else -> {
                fragment.fileResults.clear()
                items.forEach { if (it is Files) fragment.fileResults.add(it) }
                fragment.hasFiles = fragment.fileResults.isNotEmpty()
                fragment.fileOffset = next
                fragment.fileSearchLoaded = true
            }
        }
        if (fragment.isAdded) SearchDetailFragment.populateTabs(fragment)
    }
}
