package socialcampaign

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.SocialCampaignFragment
import com.simpplr.cb.envestnet.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testrun.MainThreadRetrofit

/** The type-2 campaigns list, after the type-2 log-in of Dev (an app manager): a row's menu (⋮) opens its actions, whose share opens the campaign's type-2 share screen and whose expire and delete the list follows. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"], qualifiers = "w411dp-h891dp-xxhdpi")
class ZeusCampaignMenuJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2, user = "dev@example.org", logIn = true)

    private lateinit var host: FragmentActivity
    private lateinit var rows: RecyclerView

    /** The list's first row's ⋮ ("Share our open roles with your network"'s), shown where a finger can tap it, tapped: its action sheet. */
    private fun sheet(): android.app.Dialog {
        host = backend.open(FragmentActivity::class.java, Intent(BaseApplication.instance, FragmentActivity::class.java))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SocialCampaignFragment()).commitNow()
        rows = host.findViewById(R.id.recycler_view)
        val menu = StandIn.waitFor { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.menu_campaign) }
        assertNotNull(menu.drawable)
        assertEquals(emptyList<String>(), StandIn.untappable(host.window.decorView, R.id.menu_campaign))
        StandIn.tap(menu)
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun aRowsMenuOpensItsActionsWhoseShareOpensTheShareScreen() {
        sheet().findViewById<View>(R.id.shareAction).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity::class.java.name, started.component!!.className)
        assertEquals("cam-1", JSONObject(started.getStringExtra("sharedData")!!).getString("campaignId"))
        // With no connection, its Share (Dev's Twitter account is connected) says so and the screen stays.
        val share = backend.open(com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity::class.java, started)
        val network = BaseApplication.instance.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
            android.net.ConnectivityManager.TYPE_WIFI, 0, false, android.net.NetworkInfo.State.DISCONNECTED))
        StandIn.tap(share.findViewById(R.id.shareCampaignButton))
        assertEquals("No internet connection.", ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertTrue(!share.isFinishing)
    }

    /** Dev (an app manager) deletes cam-1 from its ⋮: the back end has it no more, and its row leaves the list at once. */
    @Test
    fun aCampaignDeletedFromItsMenuLeavesTheList() {
        sheet().findViewById<View>(R.id.deleteCampaignLayout).also { assertEquals(View.VISIBLE, it.visibility) }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        backend.until { rows.adapter!!.itemCount == 0 }
        assertTrue(backend.get("campaigns/cam-1").isNull("result"))
    }

    /** Dev expires cam-1 from its ⋮: the back end keeps it inactive, and its row leaves the list at once. */
    @Test
    fun aCampaignExpiredFromItsMenuLeavesTheList() {
        sheet().findViewById<View>(R.id.expireCampaignLayout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        backend.until { rows.adapter!!.itemCount == 0 }
        assertEquals(false, backend.get("campaigns/cam-1").getJSONObject("result").getBoolean("isActive"))
    }
}
