package app.listeners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.hometiles.CarousalViewHolder
import app.ui.ViewUtils

/**
 * The carousel's right arrow (kind 6): scrolls to the item after the last whole one of size items,
 * shows the left arrow, and hides the right one at the end.
 */
class ScrollArrowClickListener(
    private val holder: CarousalViewHolder,
    private val size: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = holder.binding
        val layoutManager = binding.recyclerViewCarousal.layoutManager as? LinearLayoutManager ?: return
        val next = layoutManager.findLastCompletelyVisibleItemPosition() + 1
        if (next in 0 until size) {
            binding.recyclerViewCarousal.smoothScrollToPosition(next)
            holder.lastVisiblePosition = next
        }
        ViewUtils.visible(binding.arrowLeft)
        if (next >= size - 1) {
            ViewUtils.gone(binding.arrowRight)
        }
    }
}
