package app.people.tab

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.media.StandIn
import app.media.StandIn.started
import app.media.StandIn.texts
import app.media.StandIn.waitFor
import com.oblalin.aurora.application.App
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import com.simpplr.cb.envestnet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit
import java.time.Duration

/** Home's People tab (type 2), after the type-2 log-in, lists the org's people; a search in the toolbar narrows the list; the Department chip opens the filter drawer, whose department narrows it; the end of the list brings the next page; a tapped person opens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusPeopleTabScreenJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2, logIn = true)

    @After
    fun stop() {
        App.appTypeCounter = 0 // the app type is read afresh by the next class
    }

    @Test
    fun thePeopleTabListsEveryoneAndASearchNarrowsIt() {
        StandIn.online()
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        home.get().bottomNavigationView.selectedItemId = R.id.menu_people
        home.newIntent(started(Home_BaseActivity::class.java))
        try {
            val screen = home.get().peopleTabFragment as PeopleTabFragment
            val everyone = listOf("Ada Lovelace", "Ben Okafor", "Chloe Martin", "Dev Patel")
            fun shown() = texts(screen.peopleListRecyclerView).filter { it in everyone }.sorted()
            assertEquals(everyone, waitFor { shown().takeIf { it.size == 4 } })
            screen.searchEditTextPeopleTab.setText("chlo")
            assertEquals(listOf("Chloe Martin"), waitFor { shown().takeIf { it.size == 1 } })
        } finally {
            home.pause().stop().destroy() // a live home would take a later test's events
        }
    }

    @Test
    fun scrollingToTheEndOfThePeopleShowsTheNextPage() {
        // The org has 17 more people: a page of 16, then the other 5.
        repeat(17) { backend.post("v1/people", """{"firstName":"Sam","lastName":"Reyes ${it + 1}","name":"Sam Reyes ${it + 1}","title":"Analyst","department":"Support"}""") }
        StandIn.online()
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        home.get().bottomNavigationView.selectedItemId = R.id.menu_people
        home.newIntent(started(Home_BaseActivity::class.java))
        try {
            val screen = home.get().peopleTabFragment as PeopleTabFragment
            fun shown() = (screen.peopleList as List<Any?>).filterNotNull().size
            assertEquals(16, waitFor { shown().takeIf { it == 16 } })
            // To the last row, and a scroll that settles there: the tab asks for the next page.
            val rows = screen.peopleListRecyclerView
            rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
            rows.scrollToPosition(16)
            rows.smoothScrollBy(0, 10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(21, waitFor { shown().takeIf { it == 21 } })
        } finally {
            home.pause().stop().destroy() // a live home would take a later test's events
        }
    }

    @Test
    fun aDepartmentChosenInTheFilterDrawerNarrowsThePeople() {
        StandIn.online()
        // The org shows departments (the app's config sync stores it).
        StandIn.dataServer(backend.server, backend.token, "MobileUtilityDataServer", "updateConfig", """{"id":"org","isDepartmentDisplayOn":true}""")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        home.get().bottomNavigationView.selectedItemId = R.id.menu_people
        home.newIntent(started(Home_BaseActivity::class.java))
        try {
            val screen = home.get().peopleTabFragment as PeopleTabFragment
            val everyone = listOf("Ada Lovelace", "Ben Okafor", "Chloe Martin", "Dev Patel")
            fun shown() = texts(screen.peopleListRecyclerView).filter { it in everyone }.sorted()
            waitFor { shown().takeIf { it.size == 4 } }
            fun rows(list: RecyclerView): List<View> {
                list.measure(0, 0); list.layout(0, 0, 1080, 4000)
                return (0 until list.childCount).map { list.getChildAt(it) }
            }
            val department = screen.getString(R.string.peopleFilter_department)
            val chip = { waitFor { rows(screen.horizontalFilterRecyclerView).firstOrNull() }.findViewById<TextView>(R.id.filterButtonView) }
            // The Department chip opens the drawer with the org's departments, under an "All" row.
            val drawer = home.get().drawerLayout!!
            // The filter drawer once its slide has settled (a device's frames move it; here none are drawn).
            fun drawerOpen(open: Boolean) = waitFor { drawer.computeScroll(); (drawer.isDrawerOpen(GravityCompat.END) == open).takeIf { it } }
            chip().performClick()
            drawerOpen(true)
            val all = screen.getString(R.string.peopleFilter_all_filter, department)
            val values = waitFor { rows(screen.filtersDataRecyclerview).takeIf { it.size > 1 } }
            assertEquals(listOf(all, "Design", "Engineering", "People", "Support"), values.map { texts(it).first() })
            values.first { texts(it).first() == "Design" }.performClick()
            drawerOpen(false)
            assertEquals(listOf("Ben Okafor"), waitFor { shown().takeIf { it.size == 1 } })
            assertEquals("Design", chip().text.toString())
            // The "All" row takes the choice back.
            chip().performClick()
            drawerOpen(true)
            waitFor { rows(screen.filtersDataRecyclerview).takeIf { it.size == 5 } }.first().performClick()
            assertEquals(everyone, waitFor { shown().takeIf { it.size == 4 } })
            assertEquals(department, chip().text.toString())
        } finally {
            home.pause().stop().destroy() // a live home would take a later test's events
        }
    }

    @Test
    fun aPersonTappedInThePeopleTabOpensTheirProfile() {
        StandIn.online()
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        home.get().bottomNavigationView.selectedItemId = R.id.menu_people
        home.newIntent(started(Home_BaseActivity::class.java))
        try {
            val list = (home.get().peopleTabFragment as PeopleTabFragment).peopleListRecyclerView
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
}
