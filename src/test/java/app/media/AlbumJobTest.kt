/*
 * Tests the album's view models directly, with no screen. open builds a ContentDetailViewModel,
 * asks it to load an album and idles until detailResult is set. The test then submits a photo
 * through AlbumMediaViewModel and opens the album again, checking that its media grows from 2 to
 * 3. Each test gets its own server, sign-in and LiveData setup, which are torn down afterwards.
 */
package app.media

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.feed3.AppComponentBuilder
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Open an album and its media (type 1); add an uploaded photo to it. */
@RunWith(RobolectricTestRunner::class)
class AlbumJobTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(0)
        StandIn.signIn(server, appType = 1)
        StandIn.liveDataOnAnyThread()
    }

    @After
    fun stop() {
        StandIn.reset()
        server.stop()
    }

    private fun open(id: String): ContentDetailViewModel {
        val viewModel = ContentDetailViewModel()
        val request = Bundle().apply { putString("contentType", "album"); putString("contentId", id); putString("siteid", "sit-3") }
        viewModel.loadContent(request, ApplicationProvider.getApplicationContext(), false)
        // loadContent returns before the data arrives; idling until detailResult is non-null means
        // callers get a loaded view model.
        StandIn.idleUntil { viewModel.detailResult.value != null }
        return viewModel
    }

    @Test
    fun anAddedPhotoJoinsTheAlbumsMedia() {
        val album = open("con-5")
        assertEquals(2, album.visibleMediaList.size)
        // The thumbnail address is built from the per-test server's base URL and the file id.
        assertEquals(server.baseUrl() + "files/fil-3/download", album.mediaItems[0].imgTHUMB720BY480URL)

        val viewModel = AppComponentBuilder().build().albumMediaViewModelProvider.get() as AlbumMediaViewModel
        viewModel.albumId = "con-5"
        val photo = AttachedFile().apply { uniqueId = "u-1"; contentDocumentId = "fil-3"; title = "Finish line"; isImage = true }
        viewModel.submitMediaItem(photo)
        StandIn.idleUntil { viewModel.mediaUploaded.value != null }
        // The uploaded pair carries the submitted file's uniqueId, which also keys uploadStatus
        // below.
        assertEquals(Pair(2, "u-1"), viewModel.mediaUploaded.value)
        assertNotNull(viewModel.mediaItems.single().mediaId)
        assertEquals(true, viewModel.uploadStatus["u-1"])

        // A fresh view model fetches again, so the count of 3 shows the server kept the photo, not
        // only the local list.
        assertEquals(3, open("con-5").visibleMediaList.size)
    }
}
