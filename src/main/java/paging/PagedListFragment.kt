package paging

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** A list screen shown a page at a time: [currentPage] is the row the list last scrolled to. */
abstract class PagedListFragment : Fragment() {
    var currentPage: Int = 0
    lateinit var binding: PagedListViews
}

/** The views a paged list steps through: the list, the divider under it and the load-more row. */
class PagedListViews(val recyclerView: RecyclerView, val bottomDivider: View, val loadMoreView: View) {
    /** The step controls: forward is hidden on the last page, back on the first. */
    val nextButton: View get() = bottomDivider
    val previousButton: View get() = loadMoreView
}
