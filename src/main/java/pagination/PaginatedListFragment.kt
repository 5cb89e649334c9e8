package pagination

import androidx.fragment.app.Fragment
import paging.PagedListViews

/** A list screen stepped through page by page, like PagedListFragment. */
abstract class PaginatedListFragment : Fragment() {
    var currentPage: Int = 0
    /** The page shown, as the step-back control names it. */
    var currentPosition: Int
        get() = currentPage
        set(value) { currentPage = value }
    lateinit var binding: PagedListViews
}
