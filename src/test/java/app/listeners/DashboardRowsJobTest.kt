/*
 * Hosts the recognition hub dashboard fragment in a bare activity and checks that a delegated
 * award shows as a row whose menu button opens a bottom sheet. The test polls the adapter's data
 * first, then lays out the outer list to find the single manage-award section. It lays out that
 * section's nested list separately before it reads and clicks the first row.
 */
package app.listeners

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.feed.viewholder.ManageAwardViewHolder
import app.media.StandIn
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDashboardFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The hub dashboard's awards to give: the delegated award shows as a row; its menu button (app.callbacks.ItemClickListener 1) opens the award menu. */
@RunWith(RobolectricTestRunner::class)
class DashboardRowsJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Test
    fun aDelegatedAwardRowOpensItsMenu() {
        StandIn.online()
        val host = backend.open(FragmentActivity::class.java, Intent())
        val dashboard = DraleLorDashboardFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, dashboard).commitNow()
        // Polls the adapter's data, not its views, so that the section exists before the layout
        // below.
        backend.until { dashboard.adapter!!.manageAwardItems.isNotEmpty() }
        val sections = dashboard.binding.recyclerView
        // The outer list creates no child views until it is laid out. It is given 8000 pixels of
        // height so the sections bind.
        sections.measure(0, 0); sections.layout(0, 0, 1080, 8000)
        // single() fails unless there is exactly one manage-award section.
        val rows = (0 until sections.childCount).map { sections.getChildViewHolder(sections.getChildAt(it)) }
            .filterIsInstance<ManageAwardViewHolder>().single().binding.recyclerView
        // The nested list needs its own measure and layout before its rows exist.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        val row = rows.getChildAt(0)
        // The row's texts become the failure message, so a missing award title shows what the row
        // held instead.
        assertTrue(StandIn.texts(row).toString(), StandIn.texts(row).any { it.contains("Above and beyond") })
        (rows.getChildViewHolder(row) as app.callbacks.ItemViewHolder).binding.menuButton.performClick()
        // ShadowDialog records the latest dialog shown. The cast fails if the menu is not a
        // BottomSheetDialog.
        assertTrue((ShadowDialog.getLatestDialog() as BottomSheetDialog).isShowing)
    }
}
