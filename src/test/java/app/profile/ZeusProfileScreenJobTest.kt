package app.profile

import android.content.Intent
import android.widget.TextView
import app.media.StandIn
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** Open a colleague's profile screen (type 2) from the detail screen, as a tap on their name opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusProfileScreenJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2)

    @Before
    fun start() {
        PeopleProfileLoader.instance = null // the screens' shared loader, made against this back end
    }

    @Test
    fun theProfileShowsThePersonAndTheirEndorsedExpertise() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("contentType", "OtherProfile").putExtra("peopleId", "usr-3")
        val host = backend.open(DetailActivity_All::class.java, intent)
        val screen = host.supportFragmentManager.fragments.filterIsInstance<ProfileFragmentNew>().single()
        val name = screen.requireView().findViewById<TextView>(R.id.textViewTitle)
        val endorsed = screen.requireView().findViewById<TextView>(R.id.endorseTextView)
        backend.until { name.text.isNotEmpty() && endorsed.text.isNotEmpty() }
        assertEquals("Chloe Martin", name.text.toString())
        assertTrue(endorsed.text.toString(), endorsed.text.contains("Onboarding"))
    }
}
