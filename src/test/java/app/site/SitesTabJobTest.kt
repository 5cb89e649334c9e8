package app.site

import android.view.View
import app.media.StandIn
import app.media.StandIn.started
import app.media.StandIn.waitFor
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.teltavan.views.SiteGridFragment
import com.oblalin.aurora.sfcore.teltavan.views.TeltaVanFragment
import com.simpplr.cb.envestnet.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.LogIn
import stubs.backend.BackendServer
import testrun.MainThreadRetrofit

/** Home's Sites tab after each type's own log-in: All sites a page at a time, each row with the site's own favourite state. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class SitesTabJobTest {
    private lateinit var server: BackendServer

    @Before
    fun start() { server = StandIn.freshProcess() }

    @After
    fun stop() = StandIn.endProcess(server)

    /** The Sites tab's All sites page (shown 1080 x 800) of the home opened after the log-in; the home is taken down after [check]. */
    private fun allSites(check: (TeltaVanFragment) -> Unit) {
        StandIn.online()
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        home.get().bottomNavigationView.selectedItemId = R.id.menu_sites
        home.newIntent(started(Home_BaseActivity::class.java))
        try {
            val grid = home.get().siteGridFragment as SiteGridFragment
            val all = waitFor { grid.childFragmentManager.fragments.filterIsInstance<TeltaVanFragment>().firstOrNull { it.viewModel.filter == "all" } }
            all.binding!!.recyclerView.run {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 800)
            }
            check(all)
        } finally {
            home.pause().stop().destroy()
        }
    }

    /** The row of [name] laid out in [screen]'s list (scrolled to it). */
    private fun row(screen: TeltaVanFragment, name: String): View {
        val list = screen.binding!!.recyclerView
        val at = screen.sites.indexOfFirst { it.name == name }
        list.scrollToPosition(at)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 800)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildAdapterPosition(it) == at }
    }

    /** Type 1: with 17 more sites (20 in all), All sites shows the first 16; scrolled to its end, the other 4 follow. */
    @Test
    fun afterSignInAllSitesListsAPageOf16AndTheNextAsItScrolls() {
        LogIn(server).typeOne()
        val token = StandIn.token(server, "chloe@example.org")
        for (i in 1..17) OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sites").header("Authorization", "Bearer $token")
            .post("""{"name":"Club $i","title":"Club $i","access":"public"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        allSites { all ->
            waitFor { all.sites.takeIf { s -> s.count { it.itemType != "progress" } == 16 } }
            all.binding!!.recyclerView.scrollBy(0, 1000000)
            assertEquals(20, waitFor { all.sites.count { it.itemType != "progress" }.takeIf { it == 20 } })
        }
    }

    /** Type 1: a pull to refresh of All sites whose site search fails keeps the rows shown. */
    @Test
    fun afterSignInAFailedRefreshOfAllSitesKeepsItsRows() {
        LogIn(server).typeOne()
        allSites { all ->
            waitFor { all.sites.takeIf { it.any { s -> s.name == "Social Club" } } }
            server.fail("SiteDataServer&action=search", 500)
            all.viewModel.loadSites(true) // the list's pull to refresh
            waitFor { all.takeIf { !it.viewModel.isLoading && it.viewModel.error.value != null } }
            assertTrue(all.sites.map { it.name }.toString(), all.sites.any { it.name == "Social Club" })
        }
    }

    /** Type 2: Social Club favourited through its All sites star shows favourited once All sites loads again; Company News doesn't. */
    @Test
    fun afterSignInType2AllSitesRowsShowEachSitesOwnFavouriteState() {
        LogIn(server).typeTwo()
        allSites { all ->
            waitFor { all.sites.takeIf { it.any { s -> s.name == "Social Club" } } }
            row(all, "Social Club").findViewById<View>(R.id.rLayoutFavorite).performClick()
            val token = StandIn.token(server, "ada@example.org")
            waitFor { OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sites/sit-3").header("Authorization", "Bearer $token").build())
                .execute().use { it.body!!.string() }.takeIf { "\"isFavorited\":true" in it } }
            all.viewModel.loadSites(true) // the list's pull to refresh
            waitFor { all.takeIf { !it.viewModel.isLoading } }
            assertEquals("enabled", row(all, "Social Club").findViewById<View>(R.id.imageViewFavourite).tag)
            assertEquals("disabled", row(all, "Company News").findViewById<View>(R.id.imageViewFavourite).tag)
        }
    }
}
