/*
 * Loads the next page of the open Author or Page category filter's options as its list nears the
 * end. Paging state lives in ObvaFenContentFragment's shared hasMore, isLoading and offset; this
 * sets isLoading, and FilterResultCollector.showPage clears it and sets offset and hasMore when
 * the page arrives.
 */
package sitecontent

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.EndlessScrollListener
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.ObvaFenBaseFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment
import model.ContentQuery

/** Asks for the next page of the open filter's options ([contentType] "Author" or "Page category") near the list's end. */
class FilterScrollListener(
    private val fragment: ObvaFenContentFragment,
    private val contentType: String,
    layoutManager: LinearLayoutManager
) : EndlessScrollListener(layoutManager) {

    override fun onLoadStarted() {}

    override fun onLoadMore() {
        // isLoading stays true until the page is shown, so scrolls in between cannot ask for the
        // same page twice.
        if (!ObvaFenContentFragment.hasMore || ObvaFenContentFragment.isLoading) return
        ObvaFenContentFragment.isLoading = true
        val offset = ObvaFenContentFragment.offset
        if (contentType == "Author") {
            fragment.filterViewModel.searchAuthors(offset, fragment.lastSearchText)
        } else {
            // Any contentType other than "Author" searches the page categories of the dashboard's
            // current site.
            fragment.filterViewModel.searchPageCategories(
                ObvaFenBaseFragment.siteid_atDashboard,
                ContentQuery(limit = offset, isSiteFilter = true, searchString = fragment.lastSearchText)
            )
        }
    }
}
