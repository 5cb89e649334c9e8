package app.actions

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.hometiles.CarousalViewHolder
import app.ui.ViewUtils

/**
 * The carousel's left arrow (kind 12): scrolls to the item before the first whole one, shows the
 * right arrow, and hides the left one at the start.
 */
class CarousalBackClickListener(
    private val holder: CarousalViewHolder,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = holder.binding
        val layoutManager = binding.recyclerViewCarousal.layoutManager as? LinearLayoutManager ?: return
        val previous = layoutManager.findFirstCompletelyVisibleItemPosition() - 1
        if (previous >= 0) {
            binding.recyclerViewCarousal.smoothScrollToPosition(previous)
            holder.lastVisiblePosition = layoutManager.findLastVisibleItemPosition() - 1
        }
        ViewUtils.visible(binding.arrowRight)
        if (previous <= 0) {
            ViewUtils.gone(binding.arrowLeft)
        }
    }
}
