package scrolling

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A screen that pages through a horizontal list with previous and next buttons. */
interface ScrollableFragment {
    val binding: PagerViews

    /** The item shown first in the list. */
    var currentPosition: Int

    interface PagerViews {
        val recyclerView: RecyclerView
        val prevView: View
        val nextView: View
    }
}
