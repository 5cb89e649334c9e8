package showall

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.media.StandIn
import com.oblalin.aurora.sfcore.show_all.HomeShowAllActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import viewmodel.ContentViewModel
import com.oblalin.aurora.commons.database.zeus.tables.ContentEntity

/** A home tile's show-all list (type 1), against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class ShowAllJobTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(0)
        StandIn.signIn(server)
        StandIn.liveDataOnAnyThread()
    }

    @After
    fun stop() {
        StandIn.reset()
        server.stop()
    }

    @Test
    fun showAllOfASitesUpcomingEventsTile() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HomeShowAllActivity::class.java)
            .putExtra("tile_type", 5).putExtra("site_id", "sit-1")
        val screen = Robolectric.buildActivity(HomeShowAllActivity::class.java, intent).setup().get()
        val tiles = ViewModelProvider(screen)[ContentViewModel::class.java].tiles
        StandIn.idleUntil { tiles.value != null }
        // The site's events only, not its pages.
        assertEquals(listOf("Quarterly town hall"), tiles.value!!.map { it.title })
        assertEquals(screen.getString(com.simpplr.cb.envestnet.R.string.home_tile_title_upcoming_events), screen.binding.titleView.text.toString())
    }

    @Test
    fun showAllOfASitesUpcomingEventsTileOfType2() {
        StandIn.signIn(server, appType = 2)
        val intent = Intent(ApplicationProvider.getApplicationContext(), com.oblalin.aurora.zeus.show_all.HomeShowAllActivity::class.java)
            .putExtra("tile_type", 5).putExtra("site_id", "sit-1")
        val screen = Robolectric.buildActivity(com.oblalin.aurora.zeus.show_all.HomeShowAllActivity::class.java, intent).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.show_all.fragment.ContentFragment>().single()
        StandIn.idleUntil { list.viewModel.tiles.value != null }
        assertEquals(listOf("Quarterly town hall"), list.viewModel.tiles.value!!.map { (it as ContentEntity).title })
    }

    @Test
    fun showAllPagesOfAPageCategory() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HomeShowAllActivity::class.java)
            .putExtra("tile_type", 20).putExtra("page_category_id", "pcat-1").putExtra("tile_data", android.os.Bundle().apply { putString("tile_tile", "Getting started") })
        val screen = Robolectric.buildActivity(HomeShowAllActivity::class.java, intent).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.show_all.fragment.PageListingFragment>().single()
        StandIn.idleUntil { list.viewModel.listingItems.value != null }
        assertEquals(listOf("Welcome to the intranet"), list.viewModel.listingItems.value!!.map { (it as com.oblalin.aurora.commons.database.core.tables.ContentEntity).title })
        assertEquals("Getting started", screen.binding.titleView.text.toString())
    }
}
