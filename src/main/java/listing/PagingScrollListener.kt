package listing

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.EndlessScrollListener
import com.oblalin.aurora.zeus.global_search_files.FileListingBaseFragment
import com.oblalin.aurora.zeus.global_search_files.ProviderFilesListingFragment
import com.oblalin.aurora.zeus.global_search_files.SharePointFilesListingFragment

/**
 * Paging of a storage's file listing tab: near the end of the list the next page is asked for,
 * while more are left and none is loading. [kind] 5 is the SharePoint tab, 6 the other storages.
 */
class PagingScrollListener(
    private val fragment: FileListingBaseFragment,
    layoutManager: LinearLayoutManager,
    private val kind: Int
) : EndlessScrollListener(layoutManager) {

    override fun onLoadStarted() {}

    override fun onLoadMore() {
        if (fragment.isLoading) return
        when (kind) {
            5 -> {
                val listing = fragment as SharePointFilesListingFragment
                if (!listing.scrollEnabled) return
                listing.isLoading = true
                listing.adapter.loadingState = true
                listing.viewModel.loadMore()
            }
            else -> {
                val listing = fragment as ProviderFilesListingFragment
                if (!listing.scrollEnabled) return
                listing.isLoading = true
                listing.adapter.loadingState = true
                listing.viewModel.loadMore()
            }
        }
    }
}
