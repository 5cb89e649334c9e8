package app.favourites

import app.media.StandIn
import com.oblalin.aurora.sfcore.favourites.content.view.FavouriteContentFragment
import dispatchtest.SignedIn
import kotlinx.coroutines.a0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourite contents screen (type 1): lists what the user favourited; a tap on the star takes one off. */
@RunWith(RobolectricTestRunner::class)
class FavouriteContentJobTest {
    @get:Rule
    val backend = SignedIn()

    @Test
    fun favouriteContentsAreListedAndCanBeUnfavourited() {
        StandIn.dataServer(backend.server, a0_2.t()!!, "ContentDataServer", "favorite", "{\"contentId\":\"con-2\"}")
        val screen = backend.show(FavouriteContentFragment())
        backend.idleWhile { screen.viewModel.isLoading }
        // What the list shows, through the screen's binding.
        backend.idleWhile { screen.binding.recyclerView.adapter?.itemCount != 1 }
        assertEquals(listOf("On-call handbook"), (screen.binding.recyclerView.adapter as app.content.adapter3.ContentListAdapter)._items.map { (it as app.content.ContentItem).title })

        screen.handleFavouriteClick("con-2", "unfavorite", false, "page")
        backend.idleWhile { !backend.get("contents/con-2").contains("\"isFavorited\":false") }
        assertTrue(backend.get("contents/con-2").contains("\"isFavorited\":false"))
    }
}
