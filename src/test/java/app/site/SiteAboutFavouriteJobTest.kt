/*
 * Runs the About screen of site sit-3 inside the site detail activity under Robolectric, once for
 * app type 1 and once for app type 2, each against a StandIn back end rule that logs in before the
 * test. Each test opens the dashboard, waits on a predicate through the rule's until, acts on a
 * view, and then checks the screen and, where it matters, the site's JSON from the back end. The
 * About fragment is looked up again through a lambda at every use, because it is absent until the
 * dashboard's child fragments attach.
 */
package app.site

import android.content.Intent
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.ObvaFenBaseFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoAbout.RenreVoAboutFragment
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoAbout.SiteAboutMemberFragment
import com.simpplr.cb.envestnet.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** A site's star on its About, on each app type after its own log-in. */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class SiteAboutFavouriteJobTest(appType: Int) {
    /**
     * The runner calls types() to get one array per run, [1] then [2]. Each array's single element
     * is passed to the constructor as appType, and "type {0}" puts that value in the run's name.
     */
    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "type {0}")
        fun types() = listOf(arrayOf<Any>(1), arrayOf<Any>(2))
    }

    @get:Rule
    val backend = StandIn.Backend(appType = appType, logIn = true)

    /** The About header's tap favourites the site and its star follows; a second tap unfavourites it, as the back end keeps it. */
    @Test
    fun theAboutHeadersStarFollowsEachTapAndASecondTapUnfavourites() {
        // The extras "SiteDetail" and "sit-3" make the activity show the site's dashboard rather
        // than the membership request screen.
        val screen = backend.open(SiteDetailBase_Activity::class.java, Intent(BaseApplication.instance, SiteDetailBase_Activity::class.java)
            .putExtra("contentType", "SiteDetail").putExtra("siteId", "sit-3"))
        // The lambda is called again each time instead of keeping a reference. It yields null
        // while the dashboard fragment (found by its TAG) or its children are missing, and
        // singleOrNull also gives null if two About fragments are present.
        val about = { screen.supportFragmentManager.findFragmentByTag(ObvaFenBaseFragment.TAG)?.childFragmentManager?.fragments
            ?.filterIsInstance<RenreVoAboutFragment>()?.singleOrNull() }
        // The site starts unfavourited, which the star shows as tag "disabled". The ?. chain lets
        // the wait keep polling while the fragment or ivFollow does not exist yet.
        backend.until { about()?.ivFollow?.tag == "disabled" }
        // The order is needed. The first pass taps to favourite (true → "enabled") and the second
        // taps to unfavourite (false → "disabled"). Because the site starts unfavourited,
        // reversing the list would wait for a state that a single tap never reaches.
        for (favourite in listOf(true, false)) {
            about()!!.headerLayout!!.performClick()
            val shown = if (favourite) "enabled" else "disabled"
            // The wait ends only when the star's tag and the back end's isFavorited agree with the
            // expected state. optBoolean yields false when the key is missing, so an absent flag
            // counts as unfavourited.
            backend.until { about()!!.ivFollow!!.tag == shown && backend.get("sites/sit-3").getJSONObject("result").optBoolean("isFavorited") == favourite }
            assertEquals(shown, about()!!.ivFollow!!.tag)
            assertEquals(favourite, backend.get("sites/sit-3").getJSONObject("result").optBoolean("isFavorited"))
        }
    }

    /** The About's category label opens that category's sites. */
    @Test
    fun theAboutsCategoryOpensItsSites() {
        val screen = backend.open(SiteDetailBase_Activity::class.java, Intent(BaseApplication.instance, SiteDetailBase_Activity::class.java)
            .putExtra("contentType", "SiteDetail").putExtra("siteId", "sit-3"))
        val about = { screen.supportFragmentManager.findFragmentByTag(ObvaFenBaseFragment.TAG)?.childFragmentManager?.fragments
            ?.filterIsInstance<RenreVoAboutFragment>()?.singleOrNull() }
        backend.until { about()?.tvCategory?.text?.toString() == "General" }
        about()!!.tvCategory!!.performClick()
        val sites = { screen.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.teltavan.views.TeltaVanFragment>().singleOrNull() }
        backend.until { sites()?.sites?.size == 3 }
        assertEquals(setOf("Company News", "Engineering", "Social Club"), sites()!!.sites.map { it.name }.toSet())
    }

    /** At a phone's size the About's favourite followers (Ben, a follower she favourited) take a touch, which lists the site's followers. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theAboutsFavouriteFollowersTakeATouchThatListsTheFollowers() {
        // Before the screen opens, person usr-2 is favourited through the back end's data server
        // with the rule's token, so the About loads with a favourite follower to show.
        StandIn.dataServer(backend.server, backend.token, "PeopleDataServer", "favoritepeople", """{"peopleId":"usr-2"}""")
        val screen = backend.open(SiteDetailBase_Activity::class.java, Intent(BaseApplication.instance, SiteDetailBase_Activity::class.java)
            .putExtra("contentType", "SiteDetail").putExtra("siteId", "sit-3"))
        val about = { screen.supportFragmentManager.findFragmentByTag(ObvaFenBaseFragment.TAG)?.childFragmentManager?.fragments
            ?.filterIsInstance<RenreVoAboutFragment>()?.singleOrNull() }
        // This waits until the follower icon is actually shown, not just inflated, so the
        // favourite-followers block has content before its layout is checked.
        backend.until { about()?.followerProfileIcon?.isShown == true }
        val tabs = screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.siteTabs)
        // The About tab is looked up by its label instead of an index. first throws if no tab has
        // the text "About", and the tap goes to the tab's own view, as a finger would.
        StandIn.tap(tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == "About" })!!.view)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.findViewById<ViewPager>(R.id.sitePager).computeScroll() // the frame that ends the pager's scroll (Robolectric draws none)
        val favourites = about()!!.requireView().findViewById<View>(R.id.aboutFavouriteFollowers)
        // StandIn.untappable is given the root view and the id. An empty list is the expected
        // result for this id at the w411dp-h891dp-xxhdpi phone size.
        assertEquals(emptyList<String>(), StandIn.untappable(favourites.rootView, R.id.aboutFavouriteFollowers))
        StandIn.tap(favourites)
        backend.until { screen.supportFragmentManager.fragments.any { it is SiteAboutMemberFragment } }
        assertTrue(screen.supportFragmentManager.fragments.any { it is SiteAboutMemberFragment })
    }
}
