package app.listeners

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.media.StandIn
import app.config2.AppPreferences
import app.context.BaseApplication
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testrun.MainThreadRetrofit

/** The type-1 navigation drawer (NavigationDrawerAdapter), after the type-1 log-in: a menu row opens that home tab (ItemClickListener 0), "Social campaigns" the campaigns, the "Log out" footer asks first (ClickHandler 0). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class DrawerMenuJobTest {
    @get:Rule
    val backend = StandIn.Backend(logIn = true)

    @Test
    fun aMenuRowOpensItsTabAndLogOutAsks() {
        // Home's first poll brings the org's configuration.
        StandIn.online()
        backend.open(Home_BaseActivity::class.java, Intent(BaseApplication.instance, Home_BaseActivity::class.java))
        backend.until { AppPreferences.isEmployeeAdvocacyEnabled() }
        val screen = backend.open(NavigationDrawerActivity::class.java, Intent())
        val drawer = screen.drawerRecyclerView!!
        drawer.measure(0, 0); drawer.layout(0, 0, 1080, 10000)
        val rows = (0 until drawer.childCount).map { drawer.getChildAt(it) }
        // The profile header's link under the name says what it opens, and a finger can tap it.
        val company = rows.firstNotNullOf { it.findViewById<android.widget.TextView>(R.id.textCompanyName) }
        drawer.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(10000, android.view.View.MeasureSpec.EXACTLY))
        drawer.layout(0, 0, 1080, 10000) // the drawer's width, as a phone gives it
        assertEquals(listOf("View profile", true), listOf(company.text.toString(), company.width > 0 && company.height > 0))
        val row = rows.first { StandIn.texts(it).contains(screen.getString(R.string.navigation_events)) }
        row.findViewById<android.view.View>(R.id.layoutItem).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Home_BaseActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getIntExtra("Openitempos", -1) != -1)
        // The org has campaigns: its "Social campaigns" row opens them in home.
        rows.first { StandIn.texts(it).contains(screen.getString(R.string.navigation_social_campaign)) }
            .findViewById<android.view.View>(R.id.layoutItem).performClick()
        val home = backend.open(Home_BaseActivity::class.java, shadowOf(screen).nextStartedActivity)
        assertTrue(home.supportFragmentManager.fragments.any { it is SocialCampaignFragment })
        rows.first { StandIn.texts(it).contains(screen.getString(R.string.navigation_logout)) }
            .findViewById<android.view.View>(R.id.textFooter).performClick()
        val asked = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(asked.isShowing)
        assertEquals(screen.getString(R.string.logout_action_title), asked.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }
}
