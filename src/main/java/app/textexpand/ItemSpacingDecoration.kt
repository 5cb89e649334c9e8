/*
 * Sets item insets in a RecyclerView: a left inset from the constructor, with zero right and
 * bottom insets.
 */
package app.textexpand

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(val left : Int) : RecyclerView.ItemDecoration() {
    val right : Int = 0
    val top : Int = 0
    val bottom : Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val currentPosition: Int = parent.getChildAdapterPosition(view)
        // Only the first adapter position gets a top inset, currently zero.
        if (currentPosition == 0) {
            outRect.top = top
        }
        outRect.left = left
        outRect.right = right
        outRect.bottom = bottom
    }
}
