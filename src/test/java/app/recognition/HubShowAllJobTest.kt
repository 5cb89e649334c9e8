package app.recognition

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DraleLorAdapter
import app.context.BaseApplication
import app.feed.viewholder.TeamMateViewHolder
import app.feed.viewholder.NominateColleagueViewHolder
import app.callbacks.NominationsAdapter
import app.media.StandIn
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.AwardList
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.SelectAwardFragment
import com.oblalin.aurora.sfcore.recognition_hub.activity.RecognitionShowAllActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDashboardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.ManageAwardListShowAllFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.NominationColleagueShowAllFragment
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The hub dashboard's "show all" lists: each opens on the dashboard's items, and a tap goes on from there. */
@RunWith(RobolectricTestRunner::class)
class HubShowAllJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    /**
     * Lazy, so the activity is built when a test first calls dashboard(), after the rule has been
     * applied, and each test instance gets its own host.
     */
    private val host by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    private fun dashboard(): DraleLorDashboardFragment {
        StandIn.online()
        val dashboard = DraleLorDashboardFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, dashboard).commitNow()
        // Waits through the back end rule until all three dashboard lists have items; the tests
        // take their expected items from these lists, so an empty one would fail them.
        backend.until { dashboard.adapter!!.manageAwardItems.isNotEmpty() && dashboard.adapter!!.nominationItems.isNotEmpty() && dashboard.adapter!!.awardItems.isNotEmpty() }
        return dashboard
    }

    /** The show-all screen the dashboard asked for, and its list. */
    private fun showAll(): Pair<RecognitionShowAllActivity, RecyclerView> {
        // nextStartedActivity takes the intent off the host's queue, so a second call returns the
        // one started after it; the first test relies on this to open two show-all screens in
        // turn.
        val screen = Robolectric.buildActivity(RecognitionShowAllActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.supportFragmentManager.fragments.single().requireView()
        // The fragment's root view is either the list itself or a layout holding it under
        // R.id.recyclerView.
        return screen to (list as? RecyclerView ?: list.findViewById(R.id.recyclerView))
    }

    @Test
    fun showAllTheAwardsToGiveAndTheNominationsOpen() {
        val dashboard = dashboard()
        // The items are copied into a new ArrayList before being handed to the dashboard.
        dashboard.showAllManageAward(ArrayList(dashboard.adapter!!.manageAwardItems), 1)
        // The manage-award show-all list must hold exactly one item, "dai-1".
        assertEquals(listOf("dai-1"), (showAll().second.adapter as DraleLorAdapter).items.map { (it as DelegateItem).id })
        // The "Your nominations" section's "View all".
        val sections = dashboard.binding.recyclerView
        // Measuring and laying out create the section rows; without them childCount is 0 and
        // single() finds nothing. The 20000-pixel height lets every section get a row wherever the
        // nominations section sits, and single() also asserts there is exactly one nominations
        // section.
        sections.measure(0, 0); sections.layout(0, 0, 1080, 20000)
        (0 until sections.childCount).map { sections.getChildViewHolder(sections.getChildAt(it)) }.filterIsInstance<NominateColleagueViewHolder>().single().binding.tvViewAll.performClick()
        assertEquals(listOf("nin-1"), (showAll().second.adapter as NominationsAdapter).items.map { (it as DelegateItem).id })
    }

    /** The nominations' "View all", then the screen made anew (as a rotation does): it lists the nominations again. */
    @Test
    fun theNominationsListIsMadeAnewOnARotation() {
        val sections = dashboard().binding.recyclerView
        sections.measure(0, 0); sections.layout(0, 0, 1080, 20000)
        (0 until sections.childCount).map { sections.getChildViewHolder(sections.getChildAt(it)) }.filterIsInstance<NominateColleagueViewHolder>().single().binding.tvViewAll.performClick()
        // recreate() destroys the show-all activity and builds it again, as a configuration change
        // does, so the fragment found below is the one the fragment manager restored.
        val screen = Robolectric.buildActivity(RecognitionShowAllActivity::class.java, shadowOf(host).nextStartedActivity).setup().recreate().get()
        val restored = screen.supportFragmentManager.fragments.first() as NominationColleagueShowAllFragment
        // The restored fragment's adapter must hold "nin-1" again rather than an empty list.
        assertEquals(listOf("nin-1"), restored.adapter!!.items.map { (it as DelegateItem).id })
    }

    @Test
    fun anAwardOfTheFullListGivesRecognitionWithIt() {
        val dashboard = dashboard()
        // The unchecked cast lets the dashboard's more widely typed award items fill the list of
        // AwardDetail that AwardList takes.
        @Suppress("UNCHECKED_CAST")
        dashboard.showAllAwardsList(AwardList(ArrayList(dashboard.adapter!!.awardItems) as ArrayList<AwardDetail>))
        val (screen, list) = showAll()
        // As many rows as award items passed in.
        assertEquals(3, list.adapter!!.itemCount)
        @Suppress("UNCHECKED_CAST")
        val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The row is created and bound by hand with view type 0, so no layout pass is needed;
        // binding position 1 ties the click to the second award.
        val row = rows.createViewHolder(list, 0)
        rows.bindViewHolder(row, 1)
        row.itemView.performClick()
        val give = Robolectric.buildActivity(GiveRecognitionActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // The selected award must be the dashboard's second award, so the show-all rows keep the
        // dashboard's order.
        assertEquals((dashboard.adapter!!.awardItems[1] as AwardDetail).id, give.viewModel.selectedAward.value!!.id)
    }

    @Test
    fun skipAnAwardOfTheFullList() {
        val dashboard = dashboard()
        dashboard.showAllManageAward(ArrayList(dashboard.adapter!!.manageAwardItems), 1)
        val (screen, list) = showAll()
        // The single item is skipped below through a direct skipAward call, with position 0 and
        // "DIRECT", in place of tapping skip and confirming.
        val award = (list.adapter as DraleLorAdapter).items.single() as DelegateItem
        // The row's skip, once confirmed.
        (screen.supportFragmentManager.fragments.single() as ManageAwardListShowAllFragment).skipAward(award, 0, "DIRECT")
        backend.until { screen.viewModel.submitState.value == 2 }
        // Only the current user, "usr-1", must be recorded as having skipped "dai-1".
        assertEquals("[\"usr-1\"]", backend.get("recognition/directAwardInstance/dai-1").getJSONArray("skippedBy").toString())
    }

    @Test
    fun viewAllTheTeammatesAndRecogniseOne() {
        // The flag is stored before dashboard() creates the fragment, so it is already set when
        // the dashboard starts; commit() writes it synchronously, and mode 0 is
        // Context.MODE_PRIVATE.
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("isDraleLorEnabled", true).commit()
        val dashboard = dashboard()
        // dashboard() waits only for the other three lists, so the teammates list is waited for
        // here.
        backend.until { dashboard.adapter!!.teammateItems.isNotEmpty() }
        // The teammates section's "View all".
        val sections = dashboard.binding.recyclerView
        sections.measure(0, 0); sections.layout(0, 0, 1080, 20000)
        val teammates = (0 until sections.childCount).map { sections.getChildViewHolder(sections.getChildAt(it)) }.filterIsInstance<TeamMateViewHolder>().single()
        teammates.binding.viewAllButton.performClick()
        val (screen, list) = showAll()
        // The teammates show-all rows are plain TextViews, laid out here so that childCount covers
        // them.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.single { it.text.contains("Chloe") }.performClick()
        // Giving recognition opens on the award step with Chloe chosen.
        val give = Robolectric.buildActivity(GiveRecognitionActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // Chloe's id, "usr-3", must be the only key of the selection's filter map.
        assertEquals(setOf("usr-3"), give.selectionStateLazy.value.filterMap.keys)
        assertTrue(give.supportFragmentManager.fragments.any { it is SelectAwardFragment && it.isVisible })
    }
}
