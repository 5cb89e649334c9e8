package socialcampaign

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignListingActivity
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testrun.MainThreadRetrofit

/** Social campaigns (type 1, after its log-in as Dev, an app manager): a campaign deleted from its list. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class CampaignDeleteJobTest {
    @get:Rule
    val backend = StandIn.Backend(user = "dev@example.org", logIn = true)

    /** cam-1's row menu, which offers Expire and Delete, then Delete and the dialog's Delete: the back end has it no more, and its row leaves the list at once. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aCampaignDeletedFromTheListLeavesIt() {
        val screen = backend.open(SocialCampaignListingActivity::class.java, Intent(BaseApplication.instance, SocialCampaignListingActivity::class.java))
        assertEquals(emptyList<String>(), StandIn.untappable(screen.window.decorView, R.id.backButton)) // its back arrow, where a finger can tap it
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Its row's menu (⋮) shows where a finger can tap it.
        val menu = StandIn.waitFor { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.menu_campaign) }
        assertNotNull(menu.drawable)
        assertEquals(emptyList<String>(), StandIn.untappable(screen.window.decorView, R.id.menu_campaign))
        StandIn.tap(menu)
        val sheet = ShadowDialog.getLatestDialog()
        // Dev manages the app (as his log-in's org info says): the sheet offers Expire and Delete.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.expireCampaignLayout, R.id.deleteCampaignLayout).map { sheet.findViewById<View>(it).visibility })
        sheet.findViewById<View>(R.id.deleteCampaignLayout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        backend.until { rows.adapter!!.itemCount == 0 }
        assertEquals(0, rows.adapter!!.itemCount)
        assertTrue(backend.get("campaigns/cam-1").isNull("result"))
    }
}
