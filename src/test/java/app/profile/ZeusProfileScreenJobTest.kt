package app.profile

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.robolectric.shadows.ShadowDialog
import app.media.StandIn
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import app.zeusprofile.ZeusProfileExpertiseViewHolder
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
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

    private fun open(peopleId: String) = backend.profile(DetailActivity_All::class.java, peopleId).filterIsInstance<ProfileFragmentNew>().single()

    @Test
    fun theProfileShowsThePersonAndTheirEndorsedExpertise() {
        val screen = open("usr-3")
        val name = screen.requireView().findViewById<TextView>(R.id.textViewTitle)
        val endorsed = screen.requireView().findViewById<TextView>(R.id.endorseTextView)
        backend.until { name.text.isNotEmpty() && endorsed.text.isNotEmpty() }
        assertEquals("Chloe Martin", name.text.toString())
        assertTrue(endorsed.text.toString(), endorsed.text.contains("Onboarding"))
    }

    @Test
    fun theOptionsSheetFavouritesThePerson() {
        StandIn.online()
        val screen = open("usr-3")
        val name = screen.requireView().findViewById<TextView>(R.id.textViewTitle)
        backend.until { name.text.isNotEmpty() }
        screen.requireView().findViewById<View>(R.id.profileThreeDots).performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.favoriteOption)!!.performClick()
        val favourited = { backend.get("people/usr-3").getJSONObject("result").getBoolean("isFavorited") }
        backend.until { favourited() }
        assertTrue(favourited())
    }

    @Test
    fun theFollowButtonFollowsThePerson() {
        StandIn.online()
        val screen = open("usr-3")
        val name = screen.requireView().findViewById<TextView>(R.id.textViewTitle)
        backend.until { name.text.isNotEmpty() }
        val followers = { backend.get("people/usr-3").getJSONObject("result").getJSONArray("followers").toString() }
        screen.requireView().findViewById<View>(R.id.btnFollow).performClick()
        backend.until { followers() == """["usr-1"]""" }
        assertEquals("""["usr-1"]""", followers())
    }

    @Test
    fun theEndorsementLineOpensThePersonsExpertise() {
        val screen = open("usr-3")
        val endorsed = screen.requireView().findViewById<TextView>(R.id.endorseTextView)
        backend.until { endorsed.text.isNotEmpty() }
        endorsed.performClick()
        ShadowLooper.idleMainLooper()
        val expertise = screen.parentFragmentManager.fragments.filterIsInstance<ProfileExpertiseFragment>().single()
        val row = expertise.recyclerView!!.findViewHolderForAdapterPosition(0) as ZeusProfileExpertiseViewHolder
        assertEquals("Onboarding", row.topicText!!.text.toString())
    }
}
