/*
 * Opens home show-all screens of both app types against a BackendServer started for each test, and
 * checks what each tile type lists and what a tapped row opens. Setup starts the server and signs
 * in; every activity controller built goes through kept, so the teardown can close it before
 * resetting StandIn and stopping the server. The helpers build an intent with tile_type and
 * related extras, pick the single fragment of the expected class and wait on its view model's
 * LiveData. firstRowOpens lays a recycler out, clicks row 0 and returns the intent that was
 * started, which rowOpens builds and tapFirstRow checks.
 */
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import viewmodel.ContentViewModel
import com.oblalin.aurora.commons.database.zeus.tables.ContentEntity

/** A home tile's show-all list (type 1), against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class ShowAllJobTest {
    /**
     * Set in start before each test and stopped in stop after it.
     */
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(0)
        // Mixpanel's crash handler ends the JVM; a crash on another thread is printed instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        StandIn.signIn(server)
        StandIn.liveDataOnAnyThread()
    }

    /**
     * JUnit makes a new test instance for each test, so this list starts empty and holds only the
     * current test's controllers.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /** Screens opened by a test are closed after it, so none stays subscribed to the app's buses. */
    private fun <C : ActivityController<*>> kept(screen: C) = screen.also { opened += it }

    @After
    fun stop() {
        // Each step sits in runCatching, so one screen that fails to close keeps neither the
        // others nor the reset and server stop from running; pause and stop share one block, so a
        // failed pause skips stop, but destroy is still tried.
        opened.forEach { runCatching { it.pause().stop() }; runCatching { it.destroy() } }
        StandIn.reset()
        server.stop()
    }

    @Test
    fun showAllOfASitesUpcomingEventsTile() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HomeShowAllActivity::class.java)
            .putExtra("tile_type", 5).putExtra("site_id", "sit-1")
        val screen = kept(Robolectric.buildActivity(HomeShowAllActivity::class.java, intent)).setup().get()
        // With the activity as owner, ViewModelProvider returns the ContentViewModel that the
        // screen already uses, so tiles is the list the screen loads.
        val tiles = ViewModelProvider(screen)[ContentViewModel::class.java].tiles
        StandIn.idleUntil { tiles.value != null }
        // The site's events only, not its pages.
        assertEquals(listOf("Quarterly town hall"), tiles.value!!.map { it.title })
        // The header shows the upcoming-events title, which confirms that tile type 5 chose the
        // events list.
        assertEquals(screen.getString(com.simpplr.cb.envestnet.R.string.home_tile_title_upcoming_events), screen.binding.titleView.text.toString())
        // Its row tapped opens the event.
        assertEquals("EventDetail" to "con-4", tapFirstRow(screen, com.simpplr.cb.envestnet.R.id.recyclerView))
    }

    /** Taps the first row of the list [list] of [screen]; the content type and id of the detail screen it opens. */
    private fun tapFirstRow(screen: android.app.Activity, list: Int): Pair<String?, String?> {
        val opened = firstRowOpens(screen, list)
        // The started intent must name the type-1 DetailActivity_All; the pair returned is its
        // contentType and contentId extras, here "EventDetail" and "con-4".
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java.name, opened.component!!.className)
        return opened.getStringExtra("contentType") to opened.getStringExtra("contentId")
    }

    /** Taps the first row of the list [list] of [screen]; what it starts. */
    private fun firstRowOpens(screen: android.app.Activity, list: Int): Intent {
        val rows = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(list)
        // A recycler that has never been measured and laid out binds no view holders; a 1080 by
        // 4000 pixel layout gives it room, so row 0 is not null.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity returns the intent of the activity most recently started, or null if
        // none was started, in which case the callers' component!! fails.
        return org.robolectric.Shadows.shadowOf(screen).nextStartedActivity
    }

    /** The detail screen that a tap on the first row of [list] of [screen] opens: its content's screen. */
    private fun rowOpens(screen: android.app.Activity, list: Int): androidx.fragment.app.Fragment {
        val opened = firstRowOpens(screen, list)
        // The unchecked cast lets the class named in the component be built with the same intent,
        // so the detail screen receives the extras that the row set.
        @Suppress("UNCHECKED_CAST") val detail = Class.forName(opened.component!!.className) as Class<androidx.fragment.app.FragmentActivity>
        // single requires exactly one fragment in the detail activity; the controller is kept so
        // stop closes it.
        return kept(Robolectric.buildActivity(detail, opened)).setup().get().supportFragmentManager.fragments.single()
    }

    /** The people of the type-1 show-all list of tile type [type] (22 celebrations, 23 new hires), once loaded. */
    private fun people(type: Int): List<String?> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HomeShowAllActivity::class.java).putExtra("tile_type", type)
        val screen = kept(Robolectric.buildActivity(HomeShowAllActivity::class.java, intent)).setup().get()
        // single fails the test if the show-all screen holds no HireAndCelebrationFragment or more
        // than one.
        val list = screen.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.show_all.fragment.HireAndCelebrationFragment>().single()
        StandIn.idleUntil { list.viewModel.tiles.value != null }
        // Names can be null in the model, so the result keeps String?.
        return list.viewModel.tiles.value!!.map { it.name }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [testrun.MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun showAllNewHiresAndCelebrations() {
        // Dev joined ten days ago; Chloe's birthday is in five days.
        assertEquals(listOf("Dev Patel"), people(23))
        // Each call opens its own screen, and both stay open until stop closes them.
        assertEquals(listOf("Chloe Martin"), people(22))
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [testrun.MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun type2CelebrationsAreThoseWithinTheTilesDays() {
        // Signing in again with appType 2 applies to the rest of this test, so the type-2
        // HomeShowAllActivity is used.
        StandIn.signIn(server, appType = 2)
        fun celebrating(days: Int): List<String?> {
            val intent = Intent(ApplicationProvider.getApplicationContext(), com.oblalin.aurora.zeus.show_all.HomeShowAllActivity::class.java)
                .putExtra("tile_type", 22).putExtra("celebration_days", days)
            val screen = kept(Robolectric.buildActivity(com.oblalin.aurora.zeus.show_all.HomeShowAllActivity::class.java, intent)).setup().get()
            val list = screen.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.show_all.fragment.HireAndCelebrationFragment>().single()
            StandIn.idleUntil { list.viewModel.celebrationModel.value != null }
            return list.viewModel.celebrationModel.value!!.map { it.name }
        }
        // Chloe's birthday is in five days.
        assertEquals(listOf("Chloe Martin"), celebrating(7))
        assertEquals(emptyList<String>(), celebrating(3))
    }

    /** The type-2 show-all list of a tile of [type] in site sit-1 ([tile] its data), once it has loaded; [then] runs on its screen. */
    private fun type2List(type: Int, tile: android.os.Bundle?, then: (android.app.Activity) -> Unit = {}): List<String?> {
        // Each call signs in as type 2 first, so a test can use it without its own sign-in.
        StandIn.signIn(server, appType = 2)
        val intent = Intent(ApplicationProvider.getApplicationContext(), com.oblalin.aurora.zeus.show_all.HomeShowAllActivity::class.java)
            .putExtra("tile_type", type).putExtra("site_id", "sit-1").putExtra("tile_data", tile)
        val screen = kept(Robolectric.buildActivity(com.oblalin.aurora.zeus.show_all.HomeShowAllActivity::class.java, intent)).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.show_all.fragment.ContentFragment>().single()
        StandIn.idleUntil { list.viewModel.tiles.value != null }
        // then runs after the list has loaded, so a row exists to tap, and any assertion in it
        // fails the enclosing test.
        then(screen)
        // Each item is cast to the type-2 ContentEntity; an item of another class fails with
        // ClassCastException.
        return list.viewModel.tiles.value!!.map { (it as ContentEntity).title }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [testrun.MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun showAllOfASitesUpcomingEventsTileOfType2() = assertEquals(listOf("Quarterly town hall"), type2List(5, null) {
        // Its row tapped opens the event.
        val event = rowOpens(it, com.simpplr.cb.envestnet.R.id.listItems) as com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
        // The title is read only after contentDetail has been filled from the back end.
        StandIn.idleUntil { event.contentDetail.title != null }
        assertEquals("Quarterly town hall", event.contentDetail.title)
    })

    @Test
    fun showAllOfAPagesTileOfType2() = assertEquals(listOf("Welcome to the intranet"),
        type2List(7, android.os.Bundle().apply { putString("tile_id", "til-1"); putString("tile_sub_type", "page") }))

    @Test
    fun showAllPagesOfAPageCategory() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HomeShowAllActivity::class.java)
            .putExtra("tile_type", 20).putExtra("page_category_id", "pcat-1").putExtra("tile_data", android.os.Bundle().apply { putString("tile_tile", "Getting started") })
        val screen = kept(Robolectric.buildActivity(HomeShowAllActivity::class.java, intent)).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.show_all.fragment.PageListingFragment>().single()
        StandIn.idleUntil { list.viewModel.listingItems.value != null }
        // Type-1 listings hold the core ContentEntity, not the type-2 one imported at the top,
        // hence the full name.
        assertEquals(listOf("Welcome to the intranet"), list.viewModel.listingItems.value!!.map { (it as com.oblalin.aurora.commons.database.core.tables.ContentEntity).title })
        assertEquals("Getting started", screen.binding.titleView.text.toString())
    }

    @Test
    fun showAllOfAPageCategoriesTileListsTheOrgsCategoriesAndATappedOneOpensItsPages() {
        // The home's tile hands on its categories.
        val tile = android.os.Bundle().apply { putString("tile_id", "til-9"); putParcelableArrayList("tile_items", arrayListOf(com.oblalin.aurora.commons.model.home.model.page.PageCategoryItem("pcat-1", "Getting started"))) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), HomeShowAllActivity::class.java)
            .putExtra("tile_type", 19).putExtra("site_id", "").putExtra("tile_data", tile)
        val screen = kept(Robolectric.buildActivity(HomeShowAllActivity::class.java, intent)).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.show_all.fragment.PageCategoryShowAllFragment>().single()
        // binding is nullable here, so !! fails early if the view has not been created.
        val rows = list.binding!!.recyclerView
        fun shown(): List<String> {
            // The recycler is laid out again on every read, since the adapter's count changes
            // after the refresh.
            rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
            return (0 until rows.adapter!!.itemCount).map { StandIn.texts(rows.findViewHolderForAdapterPosition(it)!!.itemView).first() }
        }
        // Before a refresh, only the category handed in through tile_items is shown.
        assertEquals(listOf("Getting started"), shown())
        // Pulled to refresh, it lists the org's page categories.
        val pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(list.binding!!.swipeRefresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The count goes from 1 to 2 once the org's categories replace the tile's one; the set
        // comparison ignores their order.
        StandIn.idleUntil { rows.adapter!!.itemCount == 2 }
        assertEquals(setOf("Getting started", "Operations"), shown().toSet())
        // A category tapped opens its pages.
        rows.findViewHolderForAdapterPosition(shown().indexOf("Getting started"))!!.itemView.performClick()
        // The click adds the listing fragment through a transaction, so the test waits until it
        // appears before picking it with single.
        StandIn.idleUntil { screen.supportFragmentManager.fragments.any { it is com.oblalin.aurora.sfcore.show_all.fragment.PageListingFragment } }
        val pages = screen.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.show_all.fragment.PageListingFragment>().single()
        StandIn.idleUntil { pages.viewModel.listingItems.value != null }
        assertEquals(listOf("Welcome to the intranet"), pages.viewModel.listingItems.value!!.map { (it as com.oblalin.aurora.commons.database.core.tables.ContentEntity).title })
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [testrun.MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun showAllPagesOfAPageCategoryOfType2() {
        StandIn.signIn(server, appType = 2)
        val intent = Intent(ApplicationProvider.getApplicationContext(), com.oblalin.aurora.zeus.show_all.HomeShowAllActivity::class.java)
            .putExtra("tile_type", 20).putExtra("site_id", "sit-1").putExtra("page_category_id", "pcat-1")
        val screen = kept(Robolectric.buildActivity(com.oblalin.aurora.zeus.show_all.HomeShowAllActivity::class.java, intent)).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.show_all.fragment.PageListingFragment>().single()
        StandIn.idleUntil { list.viewModel.pageSiteList.value != null }
        // The LiveData value is cast to List<*>, and each element to the type-2 ContentEntity, to
        // read the titles.
        assertEquals(listOf("Welcome to the intranet"), (list.viewModel.pageSiteList.value as List<*>).map { (it as ContentEntity).title })
        // A page tapped opens it.
        val page = rowOpens(screen, com.simpplr.cb.envestnet.R.id.listItems) as com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
        // The title is checked only after the page detail's result has loaded.
        StandIn.idleUntil { page.result.title != null }
        assertEquals("Welcome to the intranet", page.result.title)
    }

    @Test
    fun showAllOfAPageCategoriesTileOfType2OpensACategorysPages() {
        StandIn.signIn(server, appType = 2)
        // The tile's categories, as the home hands them to its show-all.
        val tile = android.os.Bundle().apply { putParcelableArrayList("tile_items", arrayListOf(com.oblalin.aurora.commons.model.home.model.page.PageCategoryItem("pcat-1", "Getting started"))) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), com.oblalin.aurora.zeus.show_all.HomeShowAllActivity::class.java)
            .putExtra("tile_type", 19).putExtra("site_id", "sit-1").putExtra("tile_data", tile)
        val screen = kept(Robolectric.buildActivity(com.oblalin.aurora.zeus.show_all.HomeShowAllActivity::class.java, intent)).setup().get()
        // The type-2 categories tile shows its rows in siteCardRecyclerView, and row 0 is the only
        // category handed in.
        val rows = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(com.simpplr.cb.envestnet.R.id.siteCardRecyclerView)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        // Empty texts are filtered out, so only the category's name has to match.
        assertEquals(listOf("Getting started"), StandIn.texts(row).filter { it.isNotEmpty() })
        // The category tapped opens its pages.
        row.performClick()
        StandIn.idleUntil { screen.supportFragmentManager.fragments.any { it is com.oblalin.aurora.zeus.show_all.fragment.PageListingFragment } }
        val list = screen.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.show_all.fragment.PageListingFragment>().single()
        StandIn.idleUntil { list.viewModel.pageSiteList.value != null }
        // The category tapped lists the same page as the type-1 listing does for "pcat-1".
        assertEquals(listOf("Welcome to the intranet"), (list.viewModel.pageSiteList.value as List<*>).map { (it as ContentEntity).title })
    }
}
