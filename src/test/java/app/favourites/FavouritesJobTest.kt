package app.favourites

import android.content.Intent
import android.view.View
import app.context.BaseApplication
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.favourites.content.view.FavouriteContentFragment
import com.oblalin.aurora.sfcore.favourites.FavouriteBaseFragment
import com.oblalin.aurora.sfcore.favourites.people.view.FavouritePeopleFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import app.logging.PrimarySource
import app.media.StandIn
import app.media.StandIn.started
import com.simpplr.cb.envestnet.R
import feed.event.FavouriteEvent
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** The favourites (type 1, after its log-in), from home's drawer row Favourites: the people and the contents the user favourited in their tabs (each content once; a pull loads them again, without one unfavourited on its screen); a tap on a star takes one off. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class FavouritesJobTest {
    @get:Rule
    val backend = StandIn.Backend(logIn = true)

    /** Home, its drawer's Favourites row tapped, then its tab [tab]; [check] runs on the tab's screen and home is taken down. */
    private inline fun <reified T : Fragment> favourites(tab: Int, check: (T) -> Unit) {
        StandIn.online()
        val home: ActivityController<Home_BaseActivity> = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        try {
            val drawer = home.get().drawerRecyclerView!!
            drawer.measure(0, 0); drawer.layout(0, 0, 1080, 4000)
            val favourites = home.get().getString(R.string.navigation_favorites)
            (0 until drawer.childCount).map { drawer.getChildAt(it) }.first { StandIn.texts(it).contains(favourites) }
                .findViewById<View>(R.id.layoutItem).performClick()
            home.newIntent(started(Home_BaseActivity::class.java))
            val tabs = home.get().supportFragmentManager.fragments.filterIsInstance<FavouriteBaseFragment>().single()
            val pager = tabs.binding.viewPager
            pager.currentItem = tab
            pager.measure(0, 0); pager.layout(0, 0, 1080, 1920) // the pager makes its pages as it lays out
            check(StandIn.waitFor { tabs.childFragmentManager.fragments.filterIsInstance<T>().singleOrNull() })
        } finally {
            home.pause().stop().destroy() // a live home would take a later test's events
        }
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /** The first row of [list], laid out. */
    private fun firstRow(list: RecyclerView): View {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return list.getChildAt(0)
    }

    @Test
    fun favouritePeopleAreListedAndCanBeUnfavourited() {
        // Favourited from the profile before (ProfileScreenJobTest runs that).
        StandIn.dataServer(backend.server, backend.token, "PeopleDataServer", "favoritePeople", "{\"peopleId\":\"usr-3\"}")
        favourites<FavouritePeopleFragment>(1) { screen ->
            val list = screen.binding.recyclerView
            backend.until { list.adapter?.itemCount == 1 }
            assertEquals(listOf("Chloe Martin"), screen.viewModel.people.map { it?.name })
            firstRow(list).findViewById<View>(R.id.rLayoutFavorite).performClick() // her star
            val favourited = { backend.get("people/usr-3").getJSONObject("result").getBoolean("isFavorited") }
            backend.until { !favourited() }
            assertTrue(!favourited())
        }
    }

    @Test
    fun aRefusedUnfavouriteGivesThePersonTheirStarBack() {
        favourites<FavouritePeopleFragment>(1) { screen ->
            val shown = ArrayList<Boolean>()
            val watching = (PrimarySource.getInstance().target as PublishSubject<Any>)
                .subscribe { if (it is FavouriteEvent && it.peopleId == "usr-404") shown.add(it.isFavourite) }
            // The star is shown off at once; the back end knows no such person, so it comes back on.
            screen.handleFavouriteClick("usr-404", "unFavoritePeople", false, "")
            backend.until { shown.size == 2 }
            watching.dispose()
            assertEquals(listOf(false, true), shown)
        }
    }

    @Test
    fun favouriteContentsAreListedOnceAPullReloadsThemAndTheyCanBeUnfavourited() {
        for (id in listOf("con-1", "con-2")) StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "favorite", "{\"contentId\":\"$id\"}")
        favourites<FavouriteContentFragment>(2) { screen ->
            val list = screen.binding.recyclerView
            backend.until { list.adapter?.itemCount == 2 }
            // The tab laid out short, then with room: the list (in its pull-to-refresh layout) shows its end, which loads it again; each page shows once.
            for (height in listOf(100, 1920, 100, 1920)) {
                screen.requireView().run { measure(exactly(1080), exactly(height)); layout(0, 0, 1080, height) }
                backend.until { !screen.viewModel.isLoading }
            }
            assertTrue(list.height > 0 && list.parent === screen.binding.refreshLayout)
            assertEquals(listOf("con-1", "con-2"), screen.viewModel.items.map { it!!.contentId!! }.sorted())
            assertEquals(2, list.adapter!!.itemCount)
            // Con-1 unfavourited on its page's screen, then a pull: the list is loaded again, without it.
            val page = backend.open(DetailActivity_All::class.java, Intent(BaseApplication.instance, DetailActivity_All::class.java)
                .putExtra("contentType", "PageDetail").putExtra("contentId", "con-1").putExtra("siteid", "sit-1")).window.decorView
            backend.until { page.findViewById<View>(R.id.favriouiteImage).tag == "enabled" }
            page.findViewById<View>(R.id.lLayoutfavriouite).performClick()
            backend.until { !backend.get("contents/con-1").getJSONObject("result").getBoolean("isFavorited") }
            val pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (pull.get(screen.binding.refreshLayout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
            backend.until { screen.viewModel.items.map { it?.contentId } == listOf("con-2") }
            assertEquals(listOf("con-2"), screen.viewModel.items.map { it?.contentId })
            val row = firstRow(list)
            assertTrue(StandIn.texts(row).toString(), StandIn.texts(row).contains("On-call handbook"))
            row.findViewById<View>(R.id.favouriteButton).performClick() // its star
            val favourited = { backend.get("contents/con-2").getJSONObject("result").getBoolean("isFavorited") }
            backend.until { !favourited() }
            assertTrue(!favourited())
        }
    }
}
