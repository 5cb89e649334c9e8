/*
 * Favourites a page on the back end, hosts the favourite contents list in a plain activity and
 * waits until the page shows in it. It then opens that page's detail screen in a second activity
 * and taps its favourite control. The list stays attached to the first activity and is never
 * reloaded by hand, so the test passes only if the page's change reaches it and its item's
 * isFavorited becomes false.
 */
package app.favourites

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.favourites.content.view.FavouriteContentFragment
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** The favourite contents list (type 2) open while a listed page is unfavourited on the page's screen: the list shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class FavouriteMadeElsewhereJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2)

    @Test
    fun aPageUnfavouritedOnItsScreenShowsUnfavouritedInTheOpenList() {
        StandIn.online()
        StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "favorite", """{"contentId":"con-2"}""")
        val list = FavouriteContentFragment()
        // The bare activity only hosts the list, and commitNow attaches it synchronously so its
        // view model exists before the wait below.
        backend.open(AppCompatActivity::class.java, Intent(BaseApplication.instance, AppCompatActivity::class.java))
            .supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        backend.until { list.viewModel.items.any { it?.contentId == "con-2" } }

        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-2").putExtra("siteId", "sit-2")
        val page = backend.open(DetailActivity_All::class.java, intent).supportFragmentManager.fragments.single() as PageDetailFragment
        // The favourite control is tapped only once the page's result names con-2, so the tap acts
        // on loaded content.
        backend.until { page.result.contentId == "con-2" }
        page.requireView().findViewById<View>(R.id.lLayoutfavriouite).performClick()
        // Items may hold nulls, hence the safe call; single throws if con-2 is missing or listed
        // twice.
        backend.until { list.viewModel.items.single { it?.contentId == "con-2" }!!.isFavorited == false }
        assertEquals(false, list.viewModel.items.single { it?.contentId == "con-2" }!!.isFavorited)
    }
}
