package app.people.tab

import android.app.AlertDialog
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppPreferences
import app.context.BaseApplication
import app.media.StandIn
import app.media.StandIn.started
import app.media.StandIn.texts
import app.media.StandIn.waitFor
import com.oblalin.aurora.application.App
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import com.simpplr.cb.envestnet.R
import model.PeopleItem2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import testrun.MainThreadRetrofit
import java.time.Duration

/** Home's People tab (type 1) lists the org's people; a search in the toolbar narrows the list; a department from the filter drawer narrows it; the end of the list brings the next page; a tapped person opens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class PeopleTabScreenJobTest {
    @get:Rule
    val backend = StandIn.Backend(logIn = true)

    @Test
    fun thePeopleTabListsEveryoneAndASearchNarrowsIt() {
        App.appTypeCounter = 1
        AppPreferences.setBundleCode("code-1"); AppPreferences.setSfUserId("usr-1")
        StandIn.online()
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        home.get().bottomNavigationView.selectedItemId = R.id.menu_people
        home.newIntent(started(Home_BaseActivity::class.java))
        try {
            val screen = home.get().peopleTabFragment as PeopleTabFragment
            fun shown() = screen.peopleList.map { (it as PeopleItem2).name!! }.sorted()
            assertEquals(listOf("Ada Lovelace", "Ben Okafor", "Chloe Martin", "Dev Patel"), waitFor { shown().takeIf { it.size == 4 } })
            screen.searchEditText.setText("chlo")
            assertEquals(listOf("Chloe Martin"), waitFor { shown().takeIf { it.size == 1 } })
        } finally {
            home.pause().stop().destroy() // a live home would take a later test's events
        }
    }

    @Test
    fun scrollingToTheEndOfThePeopleShowsTheNextPage() {
        // The org has 17 more people: a page of 16, then the other 5.
        repeat(17) { backend.post("v1/people", """{"firstName":"Sam","lastName":"Reyes ${it + 1}","name":"Sam Reyes ${it + 1}","title":"Analyst","department":"Support"}""") }
        App.appTypeCounter = 1
        AppPreferences.setBundleCode("code-1"); AppPreferences.setSfUserId("usr-1")
        StandIn.online()
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        home.get().bottomNavigationView.selectedItemId = R.id.menu_people
        home.newIntent(started(Home_BaseActivity::class.java))
        try {
            val screen = home.get().peopleTabFragment as PeopleTabFragment
            assertEquals(16, waitFor { screen.peopleList.size.takeIf { it == 16 } })
            // To the last row, and a scroll that settles there: the tab asks for the next page.
            val rows = screen.peopleListRecyclerView
            rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
            rows.scrollToPosition(15)
            rows.smoothScrollBy(0, 10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(21, waitFor { screen.peopleList.size.takeIf { it == 21 } })
        } finally {
            home.pause().stop().destroy() // a live home would take a later test's events
        }
    }

    /** A search typed after the directory was scrolled to its end still pages through its hits, each once: 17 Reyes, a page of 16, then the last. */
    @Test
    fun aSearchTypedAfterScrollingTheDirectoryToItsEndPagesThroughItsHits() {
        repeat(17) { backend.post("v1/people", """{"firstName":"Sam","lastName":"Reyes ${it + 1}","name":"Sam Reyes ${it + 1}","title":"Analyst","department":"Support"}""") }
        StandIn.online()
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        home.get().bottomNavigationView.selectedItemId = R.id.menu_people
        home.newIntent(started(Home_BaseActivity::class.java))
        try {
            val screen = home.get().peopleTabFragment as PeopleTabFragment
            fun shown() = screen.peopleList.map { (it as PeopleItem2).name!! }
            val rows = screen.peopleListRecyclerView
            fun toTheEnd() {
                rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
                rows.scrollToPosition(screen.peopleList.size - 1)
                rows.smoothScrollBy(0, 10)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
            waitFor { shown().takeIf { it.size == 16 } }
            toTheEnd()
            waitFor { shown().takeIf { it.size == 21 } }
            toTheEnd() // the directory's end: nothing more to load
            screen.searchEditText.setText("reyes")
            waitFor { shown().takeIf { it.size == 16 && it.all { name -> "Reyes" in name } } }
            toTheEnd()
            assertEquals((1..17).map { "Sam Reyes $it" }.sorted(), waitFor { shown().takeIf { it.size > 16 } }.sorted())
        } finally {
            home.pause().stop().destroy() // a live home would take a later test's events
        }
    }

    @Test
    fun aDepartmentChosenInTheFilterDrawerNarrowsThePeople() {
        App.appTypeCounter = 1
        AppPreferences.setBundleCode("code-1"); AppPreferences.setSfUserId("usr-1")
        StandIn.online()
        // The org shows departments (the app's config sync stores it).
        StandIn.dataServer(backend.server, backend.token, "MobileUtilityDataServer", "updateConfig", """{"id":"org","isDepartmentDisplayOn":true}""")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        home.get().bottomNavigationView.selectedItemId = R.id.menu_people
        home.newIntent(started(Home_BaseActivity::class.java))
        try {
            val screen = home.get().peopleTabFragment as PeopleTabFragment
            fun shown() = screen.peopleList.map { (it as PeopleItem2).name!! }.sorted()
            waitFor { shown().takeIf { it.size == 4 } }
            fun rows(list: RecyclerView): List<View> {
                list.measure(0, 0); list.layout(0, 0, 1080, 4000)
                return (0 until list.childCount).map { list.getChildAt(it) }
            }
            val department = screen.getString(R.string.peopleFilter_department)
            val chip = { rows(screen.horizontalFilterRecyclerView).first().findViewById<TextView>(R.id.filterButtonView) }
            // The Department chip opens the drawer with the org's departments, under an "All" row.
            chip().performClick()
            val all = screen.getString(R.string.peopleFilter_all_filter, department)
            val values = waitFor { rows(screen.filtersRecyclerView).takeIf { it.size == 5 } }
            assertEquals(listOf(all, "Design", "Engineering", "People", "Support"), values.map { texts(it).first() })
            values.first { texts(it).first() == "Design" }.performClick()
            assertEquals(listOf("Ben Okafor"), waitFor { shown().takeIf { it.size == 1 } })
            assertEquals("Design", chip().text.toString())
            // The "All" row takes the choice back.
            chip().performClick()
            waitFor { rows(screen.filtersRecyclerView).takeIf { it.size == 5 } }.first().performClick()
            assertEquals(4, waitFor { shown().takeIf { it.size == 4 } }.size)
            assertEquals(department, chip().text.toString())
        } finally {
            home.pause().stop().destroy() // a live home would take a later test's events
        }
    }

    /** The filter drawer's search field takes a touch (its focus) and a typed word, and lists the department values matching it. */
    @Test
    fun theFilterDrawersSearchFieldTakesATouchAndListsWhatItFinds() {
        StandIn.online()
        StandIn.dataServer(backend.server, backend.token, "MobileUtilityDataServer", "updateConfig", """{"id":"org","isDepartmentDisplayOn":true}""")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        home.get().bottomNavigationView.selectedItemId = R.id.menu_people
        home.newIntent(started(Home_BaseActivity::class.java))
        try {
            val screen = home.get().peopleTabFragment as PeopleTabFragment
            waitFor { screen.peopleList.takeIf { it.size == 4 } }
            fun rows(list: RecyclerView): List<View> {
                list.measure(0, 0); list.layout(0, 0, 1080, 4000)
                return (0 until list.childCount).map { list.getChildAt(it) }
            }
            screen.horizontalFilterRecyclerView.let { rows(it).first().findViewById<TextView>(R.id.filterButtonView).performClick() }
            waitFor { rows(screen.filtersRecyclerView).takeIf { it.size == 5 } }
            val field = screen.filterSearchEditText
            val at = SystemClock.uptimeMillis()
            field.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            field.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
            assertTrue(field.hasFocus())
            field.setText("engin")
            assertEquals(listOf("Engineering"), waitFor { rows(screen.filtersRecyclerView).map { texts(it).first() }.takeIf { it == listOf("Engineering") } })
        } finally {
            home.pause().stop().destroy() // a live home would take a later test's events
        }
    }

    @Test
    fun aPersonTappedInThePeopleTabOpensTheirProfile() {
        App.appTypeCounter = 1
        AppPreferences.setBundleCode("code-1"); AppPreferences.setSfUserId("usr-1")
        StandIn.online()
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        home.get().bottomNavigationView.selectedItemId = R.id.menu_people
        home.newIntent(started(Home_BaseActivity::class.java))
        try {
            val list = (home.get().peopleTabFragment as PeopleTabFragment).peopleRecycler
            val row = waitFor {
                list.measure(0, 0); list.layout(0, 0, 1080, 4000)
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Ben Okafor" in texts(it) }
            }
            row.findViewById<View>(R.id.peopleLayout).performClick()
            val profile = started(DetailActivity_All::class.java)
            assertEquals("OtherProfile", profile.getStringExtra("contentType"))
            assertEquals("usr-2", profile.getStringExtra("peopleId"))
        } finally {
            home.pause().stop().destroy() // a live home would take a later test's events
        }
    }

    /** The People tab opened a second time lists its people with the image loader the first one started. */
    @Test
    fun aSecondPeopleTabStartsNoFurtherImageLoaderThreads() {
        StandIn.online()
        val loaders = { Thread.getAllStackTraces().keys.count { it.name.startsWith("Picasso-Dispatcher") } }
        val started = (1..2).map {
            val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
            try {
                val before = loaders()
                home.get().bottomNavigationView.selectedItemId = R.id.menu_people
                home.newIntent(started(Home_BaseActivity::class.java))
                val screen = home.get().peopleTabFragment as PeopleTabFragment
                waitFor { screen.peopleList.size.takeIf { it == 4 } }
                loaders() - before
            } finally {
                home.pause().stop().destroy() // a live home would take a later test's events
            }
        }
        assertEquals("started: $started", 0, started[1])
    }

    /** Without a connection (after the tab listed its people), a search narrows the listed people, one matching none says so (until its OK, then again), and clearing it lists them all again. */
    @Test
    fun withoutAConnectionASearchNarrowsTheListedPeopleAndClearingItListsThemAgain() {
        StandIn.online()
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        home.get().bottomNavigationView.selectedItemId = R.id.menu_people
        home.newIntent(started(Home_BaseActivity::class.java))
        try {
            val screen = home.get().peopleTabFragment as PeopleTabFragment
            fun shown() = screen.peopleList.map { (it as PeopleItem2).name!! }.sorted()
            val everyone = waitFor { shown().takeIf { it.size == 4 } }
            // The network goes, as the app checks it (the active network's info and its capabilities).
            val network = BaseApplication.instance.getSystemService(ConnectivityManager::class.java)
            shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
            shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance())
            screen.searchEditText.setText("okaf")
            assertEquals(listOf("Ben Okafor"), waitFor { shown().takeIf { it.size == 1 } })
            assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
            screen.searchEditText.setText("zzzz")
            val error = waitFor { ShadowAlertDialog.getLatestAlertDialog() }
            assertEquals(screen.getString(R.string.internet_fail), shadowOf(error).message.toString())
            assertEquals(emptyList<String>(), shown())
            // Its OK closes it, and a later search matching none says so again.
            error.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(error.isShowing)
            screen.searchEditText.setText("")
            assertEquals(everyone, waitFor { shown().takeIf { it.size == 4 } })
            screen.searchEditText.setText("qqqq")
            assertTrue(waitFor { ShadowAlertDialog.getLatestAlertDialog().takeIf { it !== error } }.isShowing)
        } finally {
            home.pause().stop().destroy() // a live home would take a later test's events
        }
    }

    /** A search's next page (its list's end reached) holds only its hits, each once: 17 Vargas, a page of 16, then the last. */
    @Test
    fun aSearchsNextPageHoldsOnlyItsHits() {
        repeat(17) { backend.post("v1/people", """{"firstName":"Ines","lastName":"Varga ${it + 1}","name":"Ines Varga ${it + 1}","title":"Analyst","department":"Finance"}""") }
        StandIn.online()
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        home.get().bottomNavigationView.selectedItemId = R.id.menu_people
        home.newIntent(started(Home_BaseActivity::class.java))
        try {
            val screen = home.get().peopleTabFragment as PeopleTabFragment
            fun shown() = screen.peopleList.map { (it as PeopleItem2).name!! }
            waitFor { shown().takeIf { it.size == 16 } }
            screen.searchEditText.setText("varga")
            waitFor { shown().takeIf { it.size == 16 && it.all { name -> "Varga" in name } } }
            val rows = screen.peopleListRecyclerView
            rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
            rows.scrollToPosition(15)
            rows.smoothScrollBy(0, 10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals((1..17).map { "Ines Varga $it" }.sorted(), waitFor { shown().takeIf { it.size > 16 } }.sorted())
        } finally {
            home.pause().stop().destroy() // a live home would take a later test's events
        }
    }
}
