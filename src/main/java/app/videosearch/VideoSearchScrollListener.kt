/*
 * Drives a video search list from its scroll events, reading and writing the fragment's binding
 * and view model directly. With type 1 it only resets swipe-to-refresh on scroll state changes;
 * with type 0 it requests the next page when the last row becomes visible, and detaches itself
 * once the view model's page is no longer positive.
 */
package app.videosearch

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.videosearch.view.VideoSearchFragment

class VideoSearchScrollListener(val fragment: VideoSearchFragment, val type: Int) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            1 -> {
                fragment.binding.swipeRefreshLayout.isEnabled = true
                fragment.binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            0 -> {
                val videoSearchListData: List<*>? =
                    fragment.viewModel.videoList.value as List<*>?
                if (videoSearchListData != null) {
                    // Paging continues only while nextPage is positive; otherwise the listener
                    // removes itself instead of loading.
                    if (fragment.viewModel.page <= 0) {
                        // Once removed, this listener no longer pages for that RecyclerView unless
                        // added again.
                        recyclerView.removeOnScrollListener(this)
                    } else {
                        val layoutManager: LinearLayoutManager? =
                            recyclerView.getLayoutManager() as? LinearLayoutManager
                        if (!fragment.viewModel.isLoading) {
                            // Load more once the last item of the list is visible
                            val isLastItemVisible: Boolean = layoutManager != null &&
                                layoutManager.findLastVisibleItemPosition() == videoSearchListData.size - 1
                            // For 20 loaded videos, loading triggers when position 19 is the last
                            // visible; a layout manager that isn't linear never triggers it.
                            if (isLastItemVisible && fragment.viewModel.page > -1) {
                                fragment.loadVideos(false)
                            }
                        }
                    }
                }
            }
        }
    }
}
