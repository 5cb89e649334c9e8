/*
 * Tunes LinearSnapHelper for horizontal lists. findSnapView picks either the first visible item or
 * the one after it, depending on how much of the first still shows. calculateDistanceToFinalSnap
 * then returns the horizontal scroll that brings that item's start to the padded start plus
 * offset. Both methods share one OrientationHelper, which is cached for the current layout
 * manager.
 */
package app.snap

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/** Snaps a horizontal list so that an item's start lines up with the list's start, plus offset pixels. */
class StartSnapHelper(private val offset: Int) : LinearSnapHelper() {

    /**
     * Cached helper, rebuilt in helperFor whenever a different layout manager is passed in.
     */
    private var helper: OrientationHelper? = null

    private fun helperFor(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val current = helper
        if (current != null && current.layoutManager === layoutManager) return current
        return OrientationHelper.createHorizontalHelper(layoutManager).also { helper = it }
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val h = helperFor(layoutManager)
            // For example, an item starting at 40 px with 16 px start padding and offset 8 gives a
            // scroll of 16 px; the vertical distance stays 0.
            out[0] = h.getDecoratedStart(targetView) - h.startAfterPadding - offset
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager !is LinearLayoutManager || !layoutManager.canScrollHorizontally()) {
            // Vertical or non-linear layouts fall back to the default centre snapping.
            return super.findSnapView(layoutManager)
        }
        val first = layoutManager.findFirstVisibleItemPosition()
        // An empty list has no visible position, so nothing snaps.
        if (first == RecyclerView.NO_POSITION) return null
        // At the end of the list the last item stays whole rather than snapping back.
        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) return null
        val view = layoutManager.findViewByPosition(first) ?: return null
        val h = helperFor(layoutManager)
        // The first item is kept while its end lies at least half its width from the start: with
        // width 200, an end at 120 keeps it and an end at 80 moves on to the next item.
        return if (h.getDecoratedEnd(view) >= h.getDecoratedMeasurement(view) / 2 && h.getDecoratedEnd(view) > 0) {
            view
        } else {
            // This can be null when the following item is not laid out.
            layoutManager.findViewByPosition(first + 1)
        }
    }
}
