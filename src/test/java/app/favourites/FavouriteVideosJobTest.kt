/*
 * Favourites one video file on the back end, shows the favourite videos screen and checks that its
 * items are exactly that file's id. It then calls the screen's favourite handler with unfavorite
 * and waits for the back end's file record to show isFavorited false.
 */
package app.favourites

import app.media.StandIn
import com.oblalin.aurora.sfcore.favourites.video.view.VideoFavouriteFragment
import dispatchtest.SignedIn
import kotlinx.coroutines.a0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourite videos tab (type 1): lists the videos the user favourited; a tap on the star takes one off. */
@RunWith(RobolectricTestRunner::class)
class FavouriteVideosJobTest {
    @get:Rule
    val backend = SignedIn()

    @Test
    fun favouriteVideosAreListedAndCanBeUnfavourited() {
        StandIn.dataServer(backend.server, a0_2.t()!!, "FileDataServer", "favorite", "{\"fileId\":\"fil-4\"}")
        val screen = backend.show(VideoFavouriteFragment())
        backend.idleWhile { screen.viewModel.isLoading }
        // The safe call allows null items; a null entry would appear as null and fail the match.
        assertEquals(listOf("fil-4"), screen.viewModel.items.map { it?.id })

        screen.handleFavouriteClick("fil-4", "unfavorite", false, "video")
        // The back end is polled, because the unfavourite is written after the handler returns.
        backend.idleWhile { !backend.get("files/fil-4").contains("\"isFavorited\":false") }
        assertTrue(backend.get("files/fil-4").contains("\"isFavorited\":false"))
    }
}
