package app.pagination

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.PaginationScrollListener

/**
 * Endless scrolling for a list screen: near the end of the list, [fragment] loads its next page.
 * [type] says which screen it is (see PaginationScrollListener).
 */
class FragmentPaginationListener(
    layoutManager: LinearLayoutManager?,
    val fragment: Fragment,
    val type: Int
) : PaginationScrollListener(layoutManager)
