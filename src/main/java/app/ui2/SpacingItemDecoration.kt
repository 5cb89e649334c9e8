/*
 * Adds spacing around list items. Type 0 pads every item on the left, top and bottom, while any
 * other type adds right spacing only to the last item in the adapter.
 */
package app.ui2

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration {
    val spacing: Int
    val type: Int

    constructor(spacing: Int, type: Int) {
        this.spacing = spacing
        this.type = type
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (type) {
            0 -> {
                outRect.left = spacing
                outRect.bottom = spacing
                outRect.top = spacing
            }
            // A view no longer in the adapter reports -1, which matches the last index only when
            // the adapter is empty; a null adapter throws.
            1 -> if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
                outRect.right = spacing
            }
            else -> if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
                outRect.right = spacing
            }
        }
    }
}
