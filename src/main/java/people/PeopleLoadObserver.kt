package people

import android.content.Context
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.simpplr.cb.envestnet.R
import model.PeopleItem2

/**
 * Ends a load of favourite people: kind 0 takes the loaded page (JSON) into [viewModel], any
 * other kind the failure. pullToRefresh replaces the list instead of appending to it.
 */
class PeopleLoadObserver(
    private val viewModel: PeopleViewModel,
    private val context: Context,
    private val pullToRefresh: Boolean,
    private val kind: Int
) : (Any?) -> Unit {

    /** The favourites answer's result: a page of people and the next page's offset. */
    class Page {
        @SerializedName("listOfItems")
        val listOfItems: ArrayList<PeopleItem2?>? = null

        @SerializedName("nextPageToken")
        val nextPageToken: Int = 0
    }

    private class Answer {
        @SerializedName("result")
        val result: Page? = null
    }

    override fun invoke(value: Any?) {
        viewModel.isLoading = false
        viewModel.progressVisibility.m(View.GONE)
        val people = viewModel.people
        if (kind == 0) {
            val page = Gson().fromJson(value as JsonElement, Answer::class.java).result
            if (pullToRefresh) people.clear()
            // The previous page's placeholder goes before the new people are added.
            if (people.isNotEmpty() && people[people.size - 1] == null) people.removeAt(people.size - 1)
            page?.listOfItems?.let { people.addAll(it) }
            viewModel.nextPageOffset = page?.nextPageToken ?: 0
            if (viewModel.nextPageOffset > 0) people.add(null)
        }
        if (people.isEmpty()) {
            viewModel.emptyVisibility.m(View.VISIBLE)
            viewModel.emptyMessage.m(context.getString(R.string.common_no_list_item))
        } else {
            viewModel.emptyVisibility.m(View.GONE)
        }
        viewModel.peopleLiveData.m(people)
    }
}
