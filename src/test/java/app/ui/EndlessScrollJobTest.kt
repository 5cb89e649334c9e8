package app.ui

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.media.StandIn
import com.oblalin.aurora.sfcore.show_all.HomeShowAllActivity
import com.oblalin.aurora.sfcore.show_all.fragment.PageListingFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Endless scrolling through a screen: the show-all pages of a page category (type 1) load their next page at the end of the list. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [testrun.MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class EndlessScrollJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Test
    fun scrollingToTheEndOfAListShowsTheNextPagesRows() {
        // The category holds the seed's page and 17 more: one page of 16 rows, then 2.
        repeat(17) { backend.post("v1/content", """{"type":"page","categoryId":"pcat-1","title":"Guide ${it + 1}"}""") }
        val screen = backend.open(HomeShowAllActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), HomeShowAllActivity::class.java)
            .putExtra("tile_type", 20).putExtra("page_category_id", "pcat-1"))
        val list = screen.supportFragmentManager.fragments.filterIsInstance<PageListingFragment>().single()
        val rows = list.requireView().findViewById<RecyclerView>(com.simpplr.cb.envestnet.R.id.recyclerView)
        backend.until { rows.adapter!!.itemCount >= 16 }
        assertEquals(16, rows.adapter!!.itemCount)

        // To the last row, and a scroll that settles there: the list asks for the next page.
        rows.scrollToPosition(15)
        rows.smoothScrollBy(0, 10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        backend.until { rows.adapter!!.itemCount > 16 }
        assertEquals(18, rows.adapter!!.itemCount)
    }
}
