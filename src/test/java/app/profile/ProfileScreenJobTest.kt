package app.profile

import android.content.Intent
import android.view.View
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testrun.MainThreadRetrofit

/** Open a colleague's profile screen (type 1) as a tap on their name opens it (ProfileLauncher). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ProfileScreenJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    private fun open(peopleId: String): ProfileFragmentNew {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("contentType", "OtherProfile").putExtra("peopleId", peopleId)
        return backend.open(DetailActivity_All::class.java, intent).supportFragmentManager.fragments.filterIsInstance<ProfileFragmentNew>().single()
    }

    @Test
    fun theProfileShowsThePersonTheirExpertiseManagerAndContents() {
        val screen = open("usr-2")
        val shown = { screen.userMergedResult }
        backend.until { shown()?.contentResult != null && shown()?.orgChartResult != null && shown()?.userEndrosementResult != null }
        assertEquals("Ben Okafor", screen.titleTextView!!.text.toString())
        assertEquals(listOf("UX research"), screen.userMergedResult!!.userEndrosementResult.result.map { it.topic.name })
        assertEquals("Ada Lovelace", screen.userMergedResult!!.orgChartResult.result.parent!!.person.user.name)
        assertEquals(listOf("Team day photos"), screen.userMergedResult!!.contentResult.result.listOfItem.map { it.title })
    }

    @Test
    fun theEndorsementLineOpensThePersonsExpertise() {
        val screen = open("usr-2")
        backend.until { screen.userMergedResult?.userEndrosementResult != null }
        screen.endorseTextView!!.performClick()
        ShadowLooper.idleMainLooper()
        val expertise = screen.parentFragmentManager.fragments.filterIsInstance<ProfileExpertiseFragment>().single()
        val row = expertise.recyclerView!!.findViewHolderForAdapterPosition(0) as ProfileExpertiseViewHolder
        assertEquals("UX research", row.topicText!!.text.toString())
        assertEquals(1, expertise.recyclerView!!.adapter!!.itemCount)
    }

    @Test
    fun anUnknownPersonShowsTheNoDataView() {
        val screen = open("usr-404")
        val noData = screen.requireView().findViewById<View>(R.id.rLayoutNodataAvailable)
        backend.until { noData.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, noData.visibility)
        assertEquals(View.GONE, screen.scrollView!!.visibility)
    }
}
