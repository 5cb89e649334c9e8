package listing

import android.content.Context
import app.feed6.FeedPageHandler
import app.feed6.SiteListViewModel
import io.reactivex.functions.Consumer

/**
 * A page of the featured, my, popular or category site lists: read into the view model's search
 * rows as FeedPageHandler reads them; a first page replaces the rows, a next page follows them.
 */
class ListCallback(
    private val viewModel: SiteListViewModel,
    private val isPagination: Boolean,
    private val isRefresh: Boolean,
    private val context: Context
) : Consumer<Any?> {

    override fun accept(response: Any?) {
        FeedPageHandler(viewModel, isRefresh, isPagination, !isPagination, context, 0).invoke(response)
    }
}
