package app.alerts

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import app.config2.AppPreferences
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.InfoCampaignActivity
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** A type-2 alert bar (after its log-in), in the org's alert colours. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusAlertBarJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2, logIn = true)

    /** The org's alerts (the home fetches them) show on a campaign's info screen's bar, on the org's alert background (B3261E) in its alert text colour (FFEB3B). */
    @Test
    fun aCampaignsInfoAlertBarTakesTheOrgsAlertColours() {
        backend.open(Home_BaseActivity::class.java, Intent(BaseApplication.instance, Home_BaseActivity::class.java))
        backend.until { AppPreferences.getAlertCount() > 0 }
        // The campaign as the campaigns list hands it to its info screen.
        val info = backend.open(InfoCampaignActivity::class.java, Intent(BaseApplication.instance, InfoCampaignActivity::class.java)
            .putExtra("sharedData", """{"campaignId":"cam-1","recipient":"everyone","createdBy":{"name":"Chloe Martin"},"oembed":{"title":"Careers"}}"""))
        val bar = info.findViewById<TextView>(R.id.snackbarTextView)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(Color.parseColor("#B3261E"), (bar.background as ColorDrawable).color)
        assertEquals(Color.parseColor("#FFEB3B"), bar.currentTextColor)
    }
}
