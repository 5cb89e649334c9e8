package socialcampaign

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.SocialCampaignFragment
import com.simpplr.cb.envestnet.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testrun.MainThreadRetrofit

/** The type-2 campaigns list, after the type-2 log-in: a row's menu (⋮) opens its actions, whose share opens the campaign's share screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusCampaignMenuJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2, logIn = true)

    @Test
    fun aRowsMenuOpensItsActionsWhoseShareOpensTheShareScreen() {
        val host = backend.open(FragmentActivity::class.java, Intent(BaseApplication.instance, FragmentActivity::class.java))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SocialCampaignFragment()).commitNow()
        val rows = host.findViewById<RecyclerView>(R.id.recycler_view)
        val menu = { rows.measure(0, 0); rows.layout(0, 0, 1080, 4000); rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.menu_campaign) }
        backend.until { menu() != null }
        menu()!!.performClick() // "Share our open roles with your network"'s ⋮
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.shareAction).performClick()
        assertEquals("cam-1", JSONObject(shadowOf(host).nextStartedActivity.getStringExtra("sharedData")!!).getString("campaignId"))
    }
}
