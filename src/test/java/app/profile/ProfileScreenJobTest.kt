package app.profile

import android.content.Intent
import android.view.View
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.simpplr.cb.envestnet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import testrun.MainThreadRetrofit

/** Open a colleague's profile screen (type 1) as a tap on their name opens it (ProfileLauncher). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ProfileScreenJobTest {
    private lateinit var server: BackendServer
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    @Before
    fun start() {
        server = BackendServer.start(0)
        StandIn.signIn(server)
    }

    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() } // a live screen would take a later test's events
        server.stop()
    }

    private fun open(peopleId: String): ProfileFragmentNew {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("contentType", "OtherProfile").putExtra("peopleId", peopleId)
        val host = Robolectric.buildActivity(DetailActivity_All::class.java, intent).also { opened += it }.setup().get()
        return host.supportFragmentManager.fragments.filterIsInstance<ProfileFragmentNew>().single()
    }

    @Test
    fun theProfileShowsThePersonTheirExpertiseManagerAndContents() {
        val screen = open("usr-2")
        val shown = { screen.userMergedResult }
        StandIn.idleUntil { shown()?.contentResult != null && shown()?.orgChartResult != null && shown()?.userEndrosementResult != null }
        assertEquals("Ben Okafor", screen.titleTextView!!.text.toString())
        assertEquals(listOf("UX research"), screen.userMergedResult!!.userEndrosementResult.result.map { it.topic.name })
        assertEquals("Ada Lovelace", screen.userMergedResult!!.orgChartResult.result.parent!!.person.user.name)
        assertEquals(listOf("Team day photos"), screen.userMergedResult!!.contentResult.result.listOfItem.map { it.title })
    }

    @Test
    fun anUnknownPersonShowsTheNoDataView() {
        val screen = open("usr-404")
        val noData = screen.requireView().findViewById<View>(R.id.rLayoutNodataAvailable)
        StandIn.idleUntil { noData.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, noData.visibility)
        assertEquals(View.GONE, screen.scrollView!!.visibility)
    }
}
