package app.listeners

import android.content.Intent
import android.view.View
import app.config2.AppPreferences
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.mustread.view.MustReadFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.onboarding.OnboardingContentFragment
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Listing_Fragment
import model2.EventItem
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** The type-1 drawer's lists, after the type-1 log-in of Dev (hired ten days ago): Onboarding lists the org's onboarding contents and a row opens its content; Must reads lists the unread first, newest first, then the read. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class DrawerListsJobTest {
    @get:Rule
    val backend = StandIn.Backend(user = "dev@example.org", logIn = true)

    /** Home (its first poll brings the org's configuration), its drawer's row [name] tapped: the home that the row opens. */
    private fun drawerRow(name: Int): Home_BaseActivity {
        StandIn.online()
        backend.open(Home_BaseActivity::class.java, Intent(BaseApplication.instance, Home_BaseActivity::class.java))
        backend.until { AppPreferences.isOnboardingEnabled() }
        val screen = backend.open(NavigationDrawerActivity::class.java, Intent())
        val drawer = screen.drawerRecyclerView!!
        drawer.measure(0, 0); drawer.layout(0, 0, 1080, 10000)
        (0 until drawer.childCount).map { drawer.getChildAt(it) }.first { StandIn.texts(it).contains(screen.getString(name)) }
            .findViewById<View>(R.id.layoutItem).performClick()
        return backend.open(Home_BaseActivity::class.java, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun onboardingListsTheOnboardingContentsAndARowOpensIt() {
        val home = drawerRow(R.string.navigation_onboarding)
        val screen = StandIn.waitFor { home.supportFragmentManager.fragments.filterIsInstance<OnboardingContentFragment>().singleOrNull() }
        val list = screen.binding.recyclerView
        backend.until { list.adapter!!.itemCount > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val titles = listOf("On-call handbook", "Welcome to the intranet")
        assertEquals(titles, (0 until list.childCount).map { row -> titles.firstOrNull { it in StandIn.texts(list.getChildAt(row)) } })
        list.getChildAt(1).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DetailActivity_All::class.java.name, opened.component!!.className)
        assertEquals("con-1", opened.getStringExtra("contentId"))
    }

    @Test
    fun mustReadsListTheUnreadNewestFirstThenTheRead() {
        for (id in listOf("con-2", "con-4", "con-5")) StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "update", """{"id":"$id","isMustRead":true}""")
        // The newest, con-4's town hall, confirmed read on its screen.
        val page = backend.open(DetailActivity_All::class.java, Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "EventDetail").putExtra("contentId", "con-4").putExtra("siteId", "sit-1")).window.decorView
        val button = page.findViewById<View>(R.id.mustReadButton)
        backend.until { button.visibility == View.VISIBLE }
        button.performClick()
        backend.until { backend.get("contents/con-4").getJSONObject("result").getBoolean("hasRead") }
        val home = drawerRow(R.string.navigation_must_reads)
        val screen = StandIn.waitFor { home.supportFragmentManager.fragments.filterIsInstance<MustReadFragment>().singleOrNull() }
        val list = screen.binding.recyclerView
        backend.until { list.adapter?.itemCount == 3 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val titles = listOf("On-call handbook", "Team day photos", "Quarterly town hall")
        assertEquals(titles, (0 until list.childCount).map { row -> titles.firstOrNull { it in StandIn.texts(list.getChildAt(row)) } })
    }

    /** Events lists a page of the coming events; the end of the list brings the next page, each event once. */
    @Test
    fun eventsListsAPageAndItsEndBringsTheNextOne() {
        repeat(33) { // 33 workshops on the coming days, more than a page
            val at = java.time.Instant.now().plus(java.time.Duration.ofDays(8L + it % 10)).truncatedTo(java.time.temporal.ChronoUnit.HOURS)
            backend.post("v1/content", """{"type":"event","title":"Workshop ${it + 1}","siteId":"sit-1","status":"published","isPublished":true,"startsAt":"$at","endsAt":"${at.plusSeconds(3600)}"}""")
        }
        StandIn.online()
        backend.open(Home_BaseActivity::class.java, Intent(BaseApplication.instance, Home_BaseActivity::class.java))
        backend.until { AppPreferences.isEventOn() } // the org's configuration, as the home's first poll brings it
        // The Events screen, as the home's Events entry opens it (HomeNavigationTask).
        val screen = Events_Listing_Fragment().apply { arguments = android.os.Bundle().apply { putString("siteId", "") } }
        backend.open(app.content.EventsHost::class.java, Intent(BaseApplication.instance, app.content.EventsHost::class.java))
            .supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        fun titles() = screen.items.orEmpty().flatMap { (it as? List<*>).orEmpty().map { e -> (e as EventItem).title } }
        val first = StandIn.waitFor { titles().takeIf { it.isNotEmpty() } }
        val list = screen.recyclerView
        val all = StandIn.waitFor {
            list.measure(0, 0); list.layout(0, 0, 1080, 100000) // every row shows, the last too
            titles().takeIf { shown -> (1..33).all { "Workshop $it" in shown } }
        }
        assertTrue(first.size < all.size)
        assertTrue(all.toString(), (1..33).all { n -> all.count { it == "Workshop $n" } == 1 })
        assertEquals(all.size, all.toSet().size)
    }
}
