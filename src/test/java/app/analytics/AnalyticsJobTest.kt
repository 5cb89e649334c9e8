/*
 * Robolectric test that switches the home screen's bottom navigation to the sites tab and checks
 * that the analytics event it records carries the signed-in user's id.
 */
package app.analytics

import android.content.Intent
import app.config2.AppPreferences
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** A screen action is reported to analytics (its stand-in keeps the events), and the app goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class AnalyticsJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 1)

    @Test
    fun openingTheSitesTabIsReportedForTheUser() {
        // Set before the activity is built, so the home starts with this bundle code and user id.
        // The user_id asserted below is expected to be usr-1.
        AppPreferences.setBundleCode("code-1"); AppPreferences.setSfUserId("usr-1")
        val events = BaseApplication.instance.firebaseAnalytics.events
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        try {
            // Cleared after setup so events logged while the home opens cannot satisfy the check.
            events.clear()
            home.get().bottomNavigationView.selectedItemId = R.id.menu_sites
            // The tab reopens the single-task home with the tab it asks for.
            home.newIntent(StandIn.started(Home_BaseActivity::class.java))
            // Waits for the event rather than asserting at once. single then also fails if the tab
            // logged it more than once.
            backend.until { events.any { it.name == "event_sitesview" } }
            assertEquals("usr-1", events.single { it.name == "event_sitesview" }.params.getString("user_id"))
        } finally {
            // In finally, so the activity is torn down even when the assertion fails.
            home.pause().stop().destroy()
        }
    }
}
