/*
 * Favourites one file on the back end through its data server, shows the favourite files screen
 * and checks that it lists that file's title. It then calls the screen's favourite handler to
 * unfavourite the file. The list must empty at once, and the back end's file record must later
 * read isFavorited false.
 */
package app.favourites

import app.files.FileListItem2
import app.media.StandIn
import com.oblalin.aurora.sfcore.favourites.files.view.FavoriteFileFragment
import dispatchtest.SignedIn
import kotlinx.coroutines.a0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourite files screen (type 1): lists the files the user favourited; a tap on the star takes one off. */
@RunWith(RobolectricTestRunner::class)
class FavouriteFilesJobTest {
    @get:Rule
    val backend = SignedIn()

    @Test
    fun favouriteFilesAreListedAndCanBeUnfavourited() {
        StandIn.dataServer(backend.server, a0_2.t()!!, "FileDataServer", "favorite", "{\"fileId\":\"fil-2\"}")
        val screen = backend.show(FavoriteFileFragment())
        backend.idleWhile { screen.viewModel.loading }
        // The `as` cast throws unless every item is a FileListItem2.
        assertEquals(listOf("Runbook.docx"), screen.viewModel.items.map { (it as FileListItem2).title })

        screen.handleFavouriteClick("fil-2", "unfavorite", false, "file")
        // Checked with no wait, so the row has to leave the list before the back end answers.
        assertTrue(screen.viewModel.items.isEmpty())
        // The back end's write lags the screen, so its file record is polled for the unfavourited
        // flag.
        backend.idleWhile { !backend.get("files/fil-2").contains("\"isFavorited\":false") }
        assertTrue(backend.get("files/fil-2").contains("\"isFavorited\":false"))
    }
}
