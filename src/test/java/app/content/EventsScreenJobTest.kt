/*
 * Opens the home screen the way the drawer's events row does, through the Openitempos extra. It
 * then finds the events screen among the home screen's fragments, taps the month tab and waits
 * through the StandIn.Backend rule until that listing has events. The rule supplies the server and
 * its open and until helpers.
 */
package app.content

import android.content.Intent
import app.context.BaseApplication
import app.media.StandIn
import app.ui.TaskDueBucket
import model2.EventItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Listing_Fragment
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** The events screen (type 1) from the drawer's events row: its this-month tab lists the month's events. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class EventsScreenJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 1)

    @Test
    fun theDrawersEventsRowOpensTheEventsAndTheMonthTabListsTheMonthsEvents() {
        // Events are switched on before the home screen starts.
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("isEventOn", true).commit()
        val home = backend.open(Home_BaseActivity::class.java,
            Intent(BaseApplication.instance, Home_BaseActivity::class.java).putExtra("Openitempos", R.drawable.events))
        val events = home.supportFragmentManager.fragments.filterIsInstance<Events_Activity>().single()
        events.monthTab.performClick()
        // The month tab's listing is picked by its period. single() fails if none or several
        // match.
        val month = events.childFragmentManager.fragments.filterIsInstance<Events_Listing_Fragment>().single { it.period == TaskDueBucket.NEXTWEEK }
        // The tap moves the pager to its second page.
        assertEquals(1, events.viewPager.currentItem)
        // The listing loads asynchronously, so its items are empty at first.
        backend.until { month.items.isNotEmpty() }
        assertEquals(listOf("Quarterly town hall"), month.items.flatMap { (it as List<*>).map { e -> (e as EventItem).title } })
    }
}
