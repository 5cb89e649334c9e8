package com.oblalin.aurora.sfcore.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page ([onLoadMore]) when a downward scroll brings the list within a few rows
 * of its end, unless a page is loading or there is none left.
 */
abstract class EndlessScrollListener(private val layoutManager: RecyclerView.LayoutManager?) :
    RecyclerView.OnScrollListener() {

    abstract val isLoading: Boolean
    abstract val hasNextPage: Boolean
    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = layoutManager as? LinearLayoutManager ?: return
        if (dy <= 0 || isLoading || !hasNextPage) return
        if (manager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= manager.itemCount - 1) {
            onLoadMore()
        }
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 5
    }
}
