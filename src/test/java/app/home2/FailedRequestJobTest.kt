package app.home2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.media.StandIn
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All as ZeusDetail
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew as ZeusProfile
import app.profile.PeopleProfileLoader
import com.simpplr.cb.envestnet.R
import database.DatabaseManager
import app.zeus.db.AnalyticsTracker
import globals.AppGlobals
import kotlinx.coroutines.a0_2
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.SessionStore
import testrun.MainThreadRetrofit

/**
 * The app's requests reach the back end through its own services and interceptors with the token
 * the log-in stored, for both app types; a request the back end can't serve (5xx) reaches the
 * screen's own error state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class FailedRequestJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    private fun home(): HomeFragment {
        val home = HomeFragment().apply { arguments = Bundle().apply { putString("siteId", "") } }
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        return home
    }

    /** The stores are opened afresh, as by a new process (one an earlier test opened keeps that test's file). */
    private fun openStores() = listOf(DatabaseManager::class.java to "manager", AnalyticsTracker::class.java to "tracker")
        .forEach { (store, field) -> store.getDeclaredField(field).apply { isAccessible = true }.set(null, null) }

    /** The log-in keeps its token ([a0_2.j0]); a restart forgets it in memory and opens the stores afresh. */
    private fun tokenKeptOverARestart() {
        openStores()
        a0_2.j0(backend.token)
        SessionStore.accessToken = null
        AppGlobals.accessToken = null
        openStores()
    }

    @Test
    fun aTypeOneProfileLoadsWithTheStoredToken() {
        tokenKeptOverARestart()
        val screen = backend.profile(DetailActivity_All::class.java, "usr-2").filterIsInstance<ProfileFragmentNew>().single()
        backend.until { screen.userMergedResult?.contentResult != null }
        assertEquals("Ben Okafor", screen.titleTextView!!.text.toString())
    }

    @Test
    fun aTypeTwoProfileLoadsWithTheStoredToken() {
        StandIn.signIn(backend.server, appType = 2)
        PeopleProfileLoader.instance = null // the screens' shared loader, made against this back end
        tokenKeptOverARestart()
        val screen = backend.profile(ZeusDetail::class.java, "usr-3").filterIsInstance<ZeusProfile>().single()
        val name = screen.requireView().findViewById<TextView>(R.id.textViewTitle)
        backend.until { name.text.isNotEmpty() }
        assertEquals("Chloe Martin", name.text.toString())
    }

    @Test
    fun aHomeTheBackEndCannotServeSaysTheConnectionFailed() {
        // The org goes under maintenance: its data servers answer 503.
        StandIn.dataServer(backend.server, backend.token, "MobileUtilityDataServer", "updateConfig", """{"id":"org","isMaintenanceModeEnabled":true}""")
        val home = home()
        backend.until { home.viewModel.errorVisibility.value == View.VISIBLE }
        assertEquals(home.getString(R.string.connection_failed), home.viewModel.errorMessage.value)
    }
}
