package app.content

import android.content.Intent
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.application.App
import model2.EventItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Listing_Fragment
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** The events screen (type 2) from the drawer's events row, after the type-2 log-in: one list, with no period, of all the coming events, by start. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusEventsScreenJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2, logIn = true)

    @After
    fun stop() {
        App.appTypeCounter = 0 // the app type is read afresh by the next class
    }

    @Test
    fun theDrawersEventsRowListsThisWeeksAndLaterEvents() {
        App.appTypeCounter = 2
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("isEventOn", true).commit()
        val home = backend.open(Home_BaseActivity::class.java,
            Intent(BaseApplication.instance, Home_BaseActivity::class.java).putExtra("Openitempos", R.drawable.events))
        val events = home.supportFragmentManager.fragments.filterIsInstance<Events_Listing_Fragment>().single()
        assertNull(events.period)
        backend.until { events.items.isNotEmpty() }
        assertEquals(listOf("Summer picnic", "Quarterly town hall"), events.items.flatMap { (it as List<*>).map { e -> (e as EventItem).title } })
    }

    /** The town hall moved to 3 days ahead and the picnic to 1 (the newer town hall comes first in store): the picnic lists first. */
    @Test
    fun theWeeksEventsAreListedByStart() {
        fun move(id: String, days: Long) = backend.post("contents/$id", """{"startsAt":"${java.time.Instant.now().plus(java.time.Duration.ofDays(days)).truncatedTo(java.time.temporal.ChronoUnit.SECONDS)}"}""", "PATCH")
        move("con-4", 3)
        move("con-3", 1)
        App.appTypeCounter = 2
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("isEventOn", true).commit()
        val home = backend.open(Home_BaseActivity::class.java,
            Intent(BaseApplication.instance, Home_BaseActivity::class.java).putExtra("Openitempos", R.drawable.events))
        val events = home.supportFragmentManager.fragments.filterIsInstance<Events_Listing_Fragment>().single()
        backend.until { events.items.isNotEmpty() }
        assertEquals(listOf("Summer picnic", "Quarterly town hall"), events.items.flatMap { (it as List<*>).map { e -> (e as EventItem).title } })
    }
}
