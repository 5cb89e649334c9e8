/*
 * Tests the event detail view model with no screen. open builds a ContentDetailViewModel for an
 * event and idles until detailResult is set. A server is started and the user signed in per test.
 * The first test reads the location, organisers and attending count. The second signs in as a user
 * whose stored answer is yes, sends yes and then no, and opens the event again until the server's
 * count reads 0.
 */
package app.media

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Open an event (type 1): its location, organisers and attendees; a changed RSVP (the screen's RSVP: EventRsvpJobTest). */
@RunWith(RobolectricTestRunner::class)
class EventDetailJobTest {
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
        val request = Bundle().apply { putString("contentType", "event"); putString("contentId", id); putString("siteid", "sit-3") }
        viewModel.loadContent(request, ApplicationProvider.getApplicationContext(), false)
        StandIn.idleUntil { viewModel.detailResult.value != null }
        return viewModel
    }

    @Test
    fun openingAnEventGivesItsPlaceOrganisersAndAttendingCount() {
        val viewModel = open("con-3")
        assertEquals("Riverside Park", viewModel.detailResult.value!!.location)
        assertEquals(1, viewModel.organizersList.value!!.size)
        assertEquals(1, viewModel.rsvpAttendingCount.value)
    }

    @Test
    fun changingAYesToNoTakesTheUserOffTheCountAndTheSameAnswerAgainChangesNothing() {
        // Signing in again switches to a user who already answered yes, so the count of 1 includes
        // them.
        StandIn.signIn(server, appType = 1, user = "ben@example.org")
        val viewModel = open("con-3")
        val rsvp = viewModel.detailResult.value!!.rsvp!!
        assertEquals("y", rsvp.respondedWith)
        // Repeating the stored answer leaves the count at 1.
        viewModel.handleRsvpAction(null, "yes", ApplicationProvider.getApplicationContext(), rsvp)
        assertEquals(1, viewModel.rsvpAttendingCount.value)
        // Changing to no lowers the local count from 1 to 0 straight away.
        viewModel.handleRsvpAction(null, "no", ApplicationProvider.getApplicationContext(), rsvp)
        assertEquals(0, viewModel.rsvpAttendingCount.value)
        var count: Int? = null
        // The server may apply the change later, so the event is opened again until its count is
        // 0; the value is kept in count for the assertion.
        StandIn.idleUntil { count = open("con-3").detailResult.value!!.rsvp!!.attendingCount; count == 0 }
        assertEquals(0, count)
    }
}
