package app.ui.listeners2

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener that ignores state changes; every [type] behaves the same.
 */
class ScrollStateListener(
    val type: Int = 0
) : RecyclerView.OnScrollListener() {

    /**
     * Only the state callback is overridden, and onScrolled keeps the inherited empty body.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = Unit
}
