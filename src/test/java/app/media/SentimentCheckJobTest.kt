/*
 * Checks that a rating sent through ContentDetailViewModel comes back when a new view model loads
 * the same page. Setup matches the page tests: a fresh server, a type-1 sign-in, and LiveData
 * settable from any thread until reset.
 */
package app.media

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The sentiment check of a content (type 1): the reader's rating is sent and comes back on reopening. */
@RunWith(RobolectricTestRunner::class)
class SentimentCheckJobTest {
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

    private fun open(): ContentDetailViewModel {
        val viewModel = ContentDetailViewModel()
        val request = Bundle().apply { putString("contentType", "page"); putString("contentId", "con-1"); putString("siteid", "sit-1") }
        viewModel.loadContent(request, ApplicationProvider.getApplicationContext(), false)
        // Waits for both the page and its sentiment feedback, because the test reads the rating
        // from the latter.
        StandIn.idleUntil { viewModel.detailResult.value != null && viewModel.sentimentFeedback.value != null }
        return viewModel
    }

    @Test
    fun aSentRatingIsShownWhenThePageIsOpenedAgain() {
        val viewModel = open()
        // A fresh page has no rating yet, so the later 3 can only come from the submit.
        assertNull(viewModel.sentimentFeedback.value!!.rating)
        viewModel.submitSentiment("con-1", SentimentCheck(contentId = "con-1", rating = 3, feedback = "Clear"))
        // contentFlow is set when the submit answers; a null error means the server accepted it.
        StandIn.idleUntil { viewModel.contentFlow.value != null }
        assertNull(viewModel.contentFlow.value!!.error)
        // A second view model reloads from the server, so the rating is proven stored, not just
        // held in memory.
        assertEquals(3, open().sentimentFeedback.value!!.rating)
    }
}
