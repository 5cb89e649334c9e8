/*
 * Tests the hub's dashboard against the StandIn back end. One test loads RecognitionViewModel
 * directly and checks its delegated-award and nomination lists. Another hosts
 * DraleLorDashboardFragment in a bare activity and drives its menu sheet to the give-award screen.
 * A third hosts the whole DraleLorFragment, lays it out so its pager builds the dashboard, then
 * taps a recent winner's card and the section's "See all". Robolectric records the activities
 * started from the host, and the tests read them back.
 */
package app.recognition

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.media.StandIn
import app.pelrinia.RecognitionViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDashboardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorFragment
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import app.feed.viewholder.RecentWinnerViewHolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The hub dashboard: the awards delegated to the user, the nominations open to them and the recent winners. */
@RunWith(RobolectricTestRunner::class)
class HubDashboardJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    private fun loaded(): RecognitionViewModel {
        val vm = backend.viewModel(RecognitionViewModel::class.java)
        // As the dashboard loads on open.
        vm.sendRecognition("", false, false)
        // The two lists can arrive separately, so the wait holds until both are non-null.
        backend.until { vm.delegateActions.value != null && vm.nominationActions.value != null }
        return vm
    }

    @Test
    fun dashboardListsDelegatedAwardsAndOpenNominations() {
        val vm = loaded()
        assertEquals(listOf("dai-1" to "DIRECT"), vm.delegateActions.value!!.map { it.id to it.award?.type })
        assertEquals(listOf("nin-1" to "NOMINATION"), vm.nominationActions.value!!.map { it.id to it.award?.type })
    }

    /**
     * Depth-first search that returns the first RecyclerView under the view, or null when there is
     * none. For example, a decor view whose second child holds the list returns that list once the
     * first child's branch comes up empty.
     */
    private fun rows(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rows(g.getChildAt(it)) } }

    @Test
    fun anAwardRowsMenuOpensTheGiveAwardScreen() {
        // single() also checks that exactly one delegated award is listed.
        val award = loaded().delegateActions.value!!.single()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dashboard = DraleLorDashboardFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, dashboard).commitNow()
        // The row's menu button (ItemClickListener) shows the sheet; its first entry gives the award.
        dashboard.onClickOfMenuItem(award)
        // The sheet that the menu shows is the most recently created dialog, so it is read from
        // ShadowDialog rather than from the fragment.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val entries = rows(sheet.window!!.decorView)!!
        // Without a measure and layout, the list has no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        entries.measure(0, 0); entries.layout(0, 0, 1080, 1000)
        entries.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Reads the intent that the tap sent to startActivity on the host.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(GiveRecognitionAwardActivity::class.java.name, opened.component!!.className)
        // Choosing an entry also dismisses the sheet.
        assertEquals(false, sheet.isShowing)
    }

    @Test
    fun aRecentWinnerOpensItsAwardAndSeeAllTurnsToTheActivityTab() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val hub = DraleLorFragment()
        StandIn.online()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, hub).commitNow()
        hub.requireView().measure(0, 0); hub.requireView().layout(0, 0, 1080, 2000) // the pager makes its pages as it lays out
        // This is a lambda so that each wait looks again for the dashboard, which the pager may
        // only add to the child fragment manager later.
        val dashboard = { hub.childFragmentManager.fragments.filterIsInstance<DraleLorDashboardFragment>().firstOrNull() }
        backend.until { dashboard()?.adapter?.recentWinnerItems?.isNotEmpty() == true }
        assertEquals(listOf("rec-1"), dashboard()!!.adapter!!.recentWinnerItems.map { (it as ActivityItem).id })
        val sections = dashboard()!!.binding.recyclerView
        // The tall layout lets every section bind, so the recent-winners holder is among the
        // children.
        sections.measure(0, 0); sections.layout(0, 0, 1080, 20000)
        val winners = (0 until sections.childCount).map { sections.getChildViewHolder(sections.getChildAt(it)) }.filterIsInstance<RecentWinnerViewHolder>().single()
        // A winner's card opens the award given.
        val cards = winners.binding.recyclerView
        cards.measure(0, 0); cards.layout(0, 0, 1080, 1000)
        (cards.getChildViewHolder(cards.getChildAt(0)) as app.callbacks.RecentWinnerViewHolder).binding.cardContent.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(PeerAwardDetailActivity::class.java.name to "rec-1", opened.component!!.className to opened.getStringExtra("peerAwardId"))
        // The section's "See all" turns to the activity tab.
        winners.binding.tvViewAll.performClick()
        // Page index 1 of the hub's pager is the activity tab.
        assertEquals(1, hub.binding.viewPager.currentItem)
    }
}
