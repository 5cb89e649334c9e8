/*
 * Loads page contents through ContentDetailViewModel against a fresh local server signed in as
 * type 1. start lets LiveData be set off the main thread because answers arrive on OkHttp threads,
 * and stop undoes that with reset before the server goes. The open helper waits for either a
 * result or an error signal.
 */
package app.media

import android.os.Bundle
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Open a page (type 1): its title and body come from the back end. */
@RunWith(RobolectricTestRunner::class)
class PageDetailJobTest {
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
        val request = Bundle().apply { putString("contentType", "page"); putString("contentId", id); putString("siteid", "sit-1") }
        viewModel.loadContent(request, ApplicationProvider.getApplicationContext(), false)
        // Returns once either LiveData is set, so a failed load returns too instead of running to
        // the 15 s deadline.
        StandIn.idleUntil { viewModel.detailResult.value != null || viewModel.baseSignal.value != null }
        return viewModel
    }

    @Test
    fun openingAPageShowsItsTitleAndBody() {
        val result = open("con-1").detailResult.value!!
        assertEquals("Welcome to the intranet", result.title)
        assertTrue(result.body.contains("Start here"))
    }

    @Test
    fun aMissingPageEndsTheLoadingWithAnErrorAndNoContent() {
        // A page id the server does not hold must end with no result, an error signal, loading
        // false and the progress bar gone.
        val viewModel = open("con-404")
        assertNull(viewModel.detailResult.value)
        assertNotNull(viewModel.baseSignal.value)
        assertEquals(false, viewModel.loadingState.value)
        assertEquals(View.GONE, viewModel.progressVisibility.value)
    }
}
