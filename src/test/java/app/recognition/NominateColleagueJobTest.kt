package app.recognition

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemBindingHolder
import app.media.StandIn
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition_hub.activity.CollegueNominationActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.RecognitionShowAllActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDashboardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDetailsFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.NominateColleagueFragment
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Nominating a colleague from the hub's open nominations, through the nomination screen's steps. */
@RunWith(RobolectricTestRunner::class)
class NominateColleagueJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    /** The step of the flow the screen shows now. */
    private inline fun <reified T> step(activity: FragmentActivity): T {
        backend.until { activity.supportFragmentManager.fragments.any { it is T && it.isVisible } }
        // single() asserts there is exactly one fragment of the type in the manager, whether
        // visible or not.
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** [list]'s rows, laid out. */
    private fun rows(list: RecyclerView): List<RecyclerView.ViewHolder> {
        // A layout 4000 pixels tall gives each row a view holder; positions still without one are
        // dropped by mapNotNull rather than failing.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }
    }

    /**
     * The qualifiers fix a 411 by 891 dp screen at xxhdpi density, so the tap-area checks below
     * measure against one phone size.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun nominateAColleagueWithAReason() {
        StandIn.online()
        // The dashboard's open nominations, shown in full; the nomination's Nominate button.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dashboard = DraleLorDashboardFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, dashboard).commitNow()
        backend.until { dashboard.adapter!!.nominationItems.isNotEmpty() }
        // The same show-all method as the manage-award list, here given the nomination items and
        // 2.
        dashboard.showAllManageAward(ArrayList(dashboard.adapter!!.nominationItems), 2)
        val showAll = backend.open(RecognitionShowAllActivity::class.java, shadowOf(host).nextStartedActivity)
        val nominations = showAll.supportFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // single() asserts that the show-all list shows one nomination.
        rows(nominations).single().itemView.findViewById<View>(R.id.txtNominate).performClick()
        val activity = backend.open(CollegueNominationActivity::class.java, shadowOf(showAll).nextStartedActivity)
        assertEquals(emptyList<String>(), StandIn.untappable(activity.window.decorView, R.id.backButton)) // its back arrow, where a finger can tap it

        // The award's details, Next; the colleagues open to nomination, each once (not Ada herself): Ben picked, Next.
        step<DraleLorDetailsFragment>(activity).binding.nextButton.performClick()
        val people = step<UserSelectionFragment>(activity)
        backend.until { people.binding.rvUsers.adapter!!.itemCount > 0 }
        val rows = rows(people.binding.rvUsers).map { (it as ItemBindingHolder).binding }
        // Sorted, so the check does not depend on the order the back end returns; three
        // colleagues, with the current user not among them.
        assertEquals(listOf("Ben Okafor", "Chloe Martin", "Dev Patel"), rows.map { it.getItem()!!.name.orEmpty() }.sorted())
        assertEquals("Clear search", people.binding.tvSelectedUserCount.text.toString()) // where a finger can tap it
        assertEquals(emptyList<String>(), StandIn.untappable(activity.window.decorView, R.id.tvSelectedUserCount))
        // Ben's id is "usr-2", the key under which the nomination is stored below.
        rows.single { it.getItem()!!.name == "Ben Okafor" }.layoutRow.performClick()
        people.binding.btnNext.performClick()

        // The reason, then Nominate.
        val reason = step<NominateColleagueFragment>(activity).requireView()
        reason.findViewById<EditText>(R.id.searchInput).setText("Shipped the redesign")
        reason.findViewById<View>(R.id.button).performClick()
        // Waits until at least one nomination of "usr-2" is stored under "nin-1", then reads it.
        backend.until { backend.get("recognition/nominationInstance/nin-1/nominations/usr-2").getJSONArray("listOfItems").length() > 0 }
        val got = backend.get("recognition/nominationInstance/nin-1/nominations/usr-2").getJSONArray("listOfItems")
        assertEquals("Shipped the redesign", got.getJSONObject(0).getString("message"))
        // The screen closes, handing the hub the nomination sent.
        backend.until { activity.isFinishing }
        // getIntExtra falls back to 0, so a result without a "status" extra fails this check.
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("status", 0))
    }
}
