/*
 * Robolectric tests that make one back-end request fail, with code 0 for a cut-off and 500 for an
 * HTTP error, then check the screen that sent it. The site events tab shows its empty view, and
 * the alert screen stays open. The share screen finishes without a shared flag, and the campaign
 * list shows its no-campaigns view.
 */
package app.callbacks2

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import app.config2.AppPreferences
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignListingActivity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.ObvaFenBaseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoEvents.Sites_DashBoard_Event_Listing_Fragment
import com.oblalin.aurora.sfcore.utils.AlertNotificationActivity
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** Requests the back end fails or cuts off: each screen shows what its callback's failure branch gives. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class RequestFailureJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Test
    fun aSitesEventsTabWhoseRequestIsCutOffSaysThereIsNothingToShow() {
        // Set before the site opens, so the calendar request fails from the start.
        backend.server.fail("CalendarDataServer", 0)
        val site = backend.open(SiteDetailBase_Activity::class.java, Intent(BaseApplication.instance, SiteDetailBase_Activity::class.java)
            .putExtra("contentType", "SiteDetail").putExtra("siteId", "sit-3"))
        val dashboard = site.supportFragmentManager.findFragmentByTag(ObvaFenBaseFragment.TAG) as ObvaFenBaseFragment
        // Waits for the pager adapter so the tabs exist. getTabAt(3)!! throws if there are fewer
        // than four tabs.
        backend.until { dashboard.pagerAdapter != null }
        (dashboard.tabsView as com.google.android.material.tabs.TabLayout).getTabAt(3)!!.select()
        // single fails if the tab created no events fragment or more than one.
        val events = dashboard.childFragmentManager.fragments.filterIsInstance<Sites_DashBoard_Event_Listing_Fragment>().single()
        // CallbackHandler 7's failure: the no-items view with its text below (an answer, even an empty one, hides that text).
        backend.until { events.noDataLayout.visibility == View.VISIBLE }
        // The no-items title is the shared "no list item" string.
        assertEquals(events.getString(R.string.common_no_list_item), events.noResultsTitle.text.toString())
        assertEquals(View.VISIBLE, events.noResultsText.visibility)
        // The skeleton placeholder is gone once the failure is handled.
        assertEquals(View.GONE, events.skeletonLayout.visibility)
    }

    @Test
    fun theAlertScreenStaysOpenWhenItsAlertsAreCutOff() {
        // Only the alerts request is cut off. The other requests are answered normally.
        backend.server.fail("AlertDataServer", 0)
        AppPreferences.setBundleCode("code-1")
        val screen = backend.open(AlertNotificationActivity::class.java, Intent(BaseApplication.instance, AlertNotificationActivity::class.java))
        // A lambda, so each poll reads the content's first child again rather than capturing it
        // once. as? gives null when that child is not a ProgressBar, and the wait keeps going.
        val spinner = { (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ProgressBar) }
        // CallbackHandler 8's failure: the spinner goes, the screen stays (its alerts kept for the home only once they come).
        backend.until { spinner()?.visibility == View.GONE }
        assertFalse(screen.isFinishing)
        // No alert was stored, because none arrived.
        assertEquals(0, AppPreferences.getAlertCount())
    }

    @Test
    fun aShareCutOffOnItsWayClosesTheScreenWithoutSayingTheNetworkShared() {
        // Only the share action of the campaign server fails, so the screen's other requests still
        // work.
        backend.server.fail("CampaignDataServer&action=share", 0)
        val campaign = """{"campaignId":"cam-1","description":"Share our open roles","url":"https://example.org/careers",
            "networks":{"facebook":{"hasShared":false},"twitter":{"hasShared":false},"linkedin":{"hasShared":false}}}"""
        // Built through the controller so the test can read the result, see the screen finishing
        // and destroy it itself.
        val controller = Robolectric.buildActivity(ShareCampaignActivity::class.java,
            Intent(BaseApplication.instance, ShareCampaignActivity::class.java).putExtra("sharedData", campaign))
        // Only create() runs, which is enough to pick a network and press share.
        val screen = controller.create().get()
        screen.selectTwitter()
        screen.shareCampaignButton.performClick()
        // CallbackHandler 6's failure: the attempt counts as ended, but the result names no network as shared.
        backend.until { screen.isFinishing }
        // RESULT_OK even though the share never reached the back end.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertFalse(shadowOf(screen).resultIntent.hasExtra("shared_to_twitter"))
        // The back end's copy of cam-1 still has shareCount 0, so no share was recorded.
        assertEquals(0, backend.get("campaigns/cam-1").getJSONObject("result").optInt("shareCount"))
        // Destroyed at the end, since the test built the activity itself.
        controller.destroy()
    }

    @Test
    fun aCampaignListTheBackEndCannotServeShowsItsNoCampaignsView() {
        // Only the search action answers 500, so the list's page request gets an HTTP error.
        backend.server.fail("CampaignDataServer&action=search", 500)
        val screen = backend.open(SocialCampaignListingActivity::class.java, Intent(BaseApplication.instance, SocialCampaignListingActivity::class.java))
        val list = screen.supportFragmentManager.findFragmentByTag("SocialCampaignFragment") as SocialCampaignFragment
        // CallbackHandler 29's HTTP error: no page, so the list (which holds cam-1 when answered) shows none.
        backend.until { list.noDataLayout?.visibility == View.VISIBLE }
        // The list view is hidden while the empty view shows.
        assertEquals(View.GONE, list.recyclerView!!.visibility)
        // No campaign was added from the failed answer, so the list holds none.
        assertEquals(0, list.campaigns!!.size)
    }
}
