package app.profile

import android.content.Intent
import android.widget.TextView
import app.media.StandIn
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.simpplr.cb.envestnet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import testrun.MainThreadRetrofit

/** Open a colleague's profile screen (type 2) from the detail screen, as a tap on their name opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusProfileScreenJobTest {
    private lateinit var server: BackendServer
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    @Before
    fun start() {
        server = BackendServer.start(0)
        StandIn.signIn(server, appType = 2)
        PeopleProfileLoader.instance = null // the screens' shared loader, made against this back end
    }

    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() } // a live screen would take a later test's events
        server.stop()
    }

    @Test
    fun theProfileShowsThePersonAndTheirEndorsedExpertise() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("contentType", "OtherProfile").putExtra("peopleId", "usr-3")
        val host = Robolectric.buildActivity(DetailActivity_All::class.java, intent).also { opened += it }.setup().get()
        val screen = host.supportFragmentManager.fragments.filterIsInstance<ProfileFragmentNew>().single()
        val name = screen.requireView().findViewById<TextView>(R.id.textViewTitle)
        val endorsed = screen.requireView().findViewById<TextView>(R.id.endorseTextView)
        StandIn.idleUntil { name.text.isNotEmpty() && endorsed.text.isNotEmpty() }
        assertEquals("Chloe Martin", name.text.toString())
        assertTrue(endorsed.text.toString(), endorsed.text.contains("Onboarding"))
    }
}
