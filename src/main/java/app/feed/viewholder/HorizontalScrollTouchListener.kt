/*
 * Touch listener for a nested horizontal list that decides who owns a drag: while the inner list
 * can scroll, it stops ancestors from intercepting moves, and once it can scroll in neither
 * direction, it hands moves back to the parent and detaches itself. Mode 0 works on an
 * AwardsViewHolder's awardsList, and any other mode on a TeamMateViewHolder's teamMatesList.
 */
package app.feed.viewholder

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class HorizontalScrollTouchListener(
    private val holder: RecyclerView.ViewHolder,
    private val mode: Int
) :
    RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
        val action: Int = motionEvent.action
        when (mode) {
            DEFAULT_VALUE -> {
                // The cast throws if mode 0 is paired with a holder that is not an
                // AwardsViewHolder.
                val binding = (holder as AwardsViewHolder).binding
                // A positive direction checks scrolling right and a negative one scrolling left,
                // so this branch runs only when the content fits without scrolling.
                if (!binding.awardsList.canScrollHorizontally(2) && !binding.awardsList.canScrollHorizontally(-2)) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        recyclerView.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    binding.awardsList.removeOnItemTouchListener(this)
                    return true
                }
                if (action == MotionEvent.ACTION_MOVE) {
                    recyclerView.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            else -> {
                val binding = (holder as TeamMateViewHolder).binding
                if (!binding.teamMatesList.canScrollHorizontally(2) && !binding.teamMatesList.canScrollHorizontally(
                        -2
                    )
                ) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        recyclerView.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    binding.teamMatesList.removeOnItemTouchListener(this)
                    return true
                }
                if (action == MotionEvent.ACTION_MOVE) {
                    recyclerView.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return false
    }

    override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {
        // Ignore
    }

    override fun onRequestDisallowInterceptTouchEvent(b: Boolean) {
        // Ignore
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
