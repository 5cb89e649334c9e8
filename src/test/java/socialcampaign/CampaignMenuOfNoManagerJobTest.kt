/*
 * Opens the type-1 campaign list through the back-end rule, lays its list out until the first
 * row's menu exists, taps that menu and reads the two action rows of the sheet it opens.
 */
package socialcampaign

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignListingActivity
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testrun.MainThreadRetrofit

/** Social campaigns (type 1, after its log-in as Ada, who manages nothing): a row's menu offers no Expire or Delete. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class CampaignMenuOfNoManagerJobTest {
    /**
     * No user is named, so the log-in is the rule's own one rather than Dev's.
     */
    @get:Rule
    val backend = StandIn.Backend(logIn = true)

    @Test
    fun aRowsMenuOffersNoExpireOrDelete() {
        val screen = backend.open(SocialCampaignListingActivity::class.java, Intent(BaseApplication.instance, SocialCampaignListingActivity::class.java))
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Lays the list out to 1080×4000 on every call so that position 0 gets a view holder once
        // it is bound.
        val menu = {
            rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
            rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.menu_campaign)
        }
        // waitFor retries until the menu exists; it is then clicked directly, with no tappability
        // check.
        StandIn.waitFor { menu() }.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Both rows are GONE: the sheet does open, and only these two actions are hidden.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.expireCampaignLayout, R.id.deleteCampaignLayout).map { sheet.findViewById<View>(it).visibility })
    }
}
