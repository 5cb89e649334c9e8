package filelisting

import android.content.Context
import android.view.View
import com.simpplr.cb.envestnet.R
import models.FavoriteItem

/**
 * A page of the type-2 file search arrived ([kind] 2): a pull to refresh replaces the rows, else
 * the page goes after them; the offset moves on and the empty state follows.
 */
class FileSearchSuccessListener(
    private val viewModel: FavouriteFileViewModel,
    private val context: Context,
    private val pullToRefresh: Boolean,
    private val kind: Int
) : (ArrayList<FavoriteItem>) -> Any? {
    override fun invoke(page: ArrayList<FavoriteItem>): Any? {
        if (pullToRefresh) viewModel.items.clear()
        viewModel.items.addAll(page)
        viewModel.offset += page.size
        // Pages hold 16: a shorter one is the last.
        viewModel.nextPageToken = if (page.size < 16) -1 else viewModel.offset
        viewModel.isLoading = false
        viewModel.loadingVisibility.value = View.GONE
        viewModel.liveItems.value = viewModel.items
        if (viewModel.items.isEmpty()) {
            viewModel.noDataVisibility.value = View.VISIBLE
            viewModel.emptyMessage.value = context.getString(R.string.common_no_list_item)
        }
        return null
    }
}
