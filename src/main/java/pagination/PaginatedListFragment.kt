package pagination

import androidx.fragment.app.Fragment
import paging.PagedListViews

/** A list screen stepped through page by page, like PagedListFragment. */
abstract class PaginatedListFragment : Fragment() {
    var currentPage: Int = 0
    lateinit var binding: PagedListViews
}
