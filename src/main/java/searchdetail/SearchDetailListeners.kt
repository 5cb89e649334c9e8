package searchdetail

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.oblalin.aurora.commons.model.EnterpriseSearch
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.zeus.navigation_drawer.Search.SearchDetailFragment
import filelisting.FileSearchResult

/**
 * The answers of the type-2 global search's sources: [kind] 0 CRM, 3 Box, 4 Dropbox, 5 Google
 * Drive, 6 OneDrive, 7 SharePoint files (kept with their next cursor, the source then counts as
 * done), 1 videos and 2 the sites found. Each answer lets the tabs build once all are in.
 */
class SearchObserver(private val fragment: SearchDetailFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as? FileSearchResult
        val files = result?.files.orEmpty().toMutableList()
        val next = result?.nextPageToken
        when (kind) {
            0 -> {
                fragment.crmFiles = files
                fragment.crmCursor = next?.toIntOrNull() ?: 0
                fragment.crmSkipped = true
            }
            3 -> {
                fragment.boxFiles = files
                fragment.boxCursor = next
                fragment.boxSkipped = true
            }
            4 -> {
                fragment.dropboxFiles = files
                fragment.dropboxCursor = next?.toIntOrNull() ?: 0
                fragment.dropboxSkipped = true
            }
            5 -> {
                fragment.googleDriveFiles = files
                fragment.googleDriveCursor = next
                fragment.googleDriveSkipped = true
            }
            6 -> {
                fragment.oneDriveFiles = files
                fragment.oneDriveCursor = next
                fragment.oneDriveSkipped = true
            }
            // The videos found: the video source is done.
            1 -> fragment.videoViewModel.videoSkipped = true
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val sites = value as? ArrayList<com.oblalin.aurora.commons.model.SiteDetails>
                fragment.siteResults = sites ?: ArrayList()
                fragment.hasSites = !sites.isNullOrEmpty()
                fragment.siteSearchLoaded = true
            }
            7 -> {
                fragment.sharePointFiles = files
                fragment.sharePointCursor = next ?: ""
                fragment.sharePointSkipped = true
            }
        }
        if (fragment.isAdded) SearchDetailFragment.populateTabs(fragment)
    }
}

/** Pull to refresh of the global search: every search runs again. */
class RefreshListener(private val fragment: SearchDetailFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.shouldResetTab = true
        fragment.loadSearchResults(false)
    }

    override fun onRefreshDistance(distance: Int, rate: Float) {}
}

/** The tab shown in the global search: its screen is remembered as the one to come back to. */
class PageChangeListener(
    private val fragment: SearchDetailFragment,
    private val enterpriseSearches: ArrayList<EnterpriseSearch>?
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        val page = fragment.pagerAdapter?.fragments?.getOrNull(position) ?: return
        SearchDetailFragment.firstFragmentClassName = page.javaClass.name
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
