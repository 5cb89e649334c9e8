package mn

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.videosearch.view.GlobalSearchVideoFragment

/**
 * Paging of the type-1 video results: type 0 loads the next page once the last row is in view
 * (and removes itself when no page is left), type 1 stops the refresh spinner on scrolling.
 */
class GlobalVideoScrollListener(val fragment: GlobalSearchVideoFragment, val type: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (type == 1) {
            fragment.binding.swipeRefreshLayout.isEnabled = true
            fragment.binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (type != 0) return
        val list = fragment.viewModel.videoList.value ?: return
        if (fragment.viewModel.nextPageToken <= 0) {
            recyclerView.removeOnScrollListener(this)
        } else if (!fragment.viewModel.isLoading) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == list.size - 1) {
                fragment.loadVideos(false)
            }
        }
    }
}
