/*
 * Opens one type-2 event's detail through DetailActivity_All, as an event row does, and checks
 * what it shows and what its actions change on the server, through the StandIn.Backend rule.
 * open() waits until the fragment's contentDetail has a title before any test acts. opened() then
 * taps a view and returns the fragment that tap adds to the same fragment manager, once it is
 * resumed.
 */
package app.contentdetail

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import com.oblalin.aurora.zeus.content_detail.event.EventLocationFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** Open an event (type 2) as an event row opens it: the screen shows its title, date and body and takes its place and its RSVP count; an RSVP is kept; its people and place open from it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusEventDetailJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2)

    /**
     * Every call starts a new activity, and single() relies on it holding only the event fragment.
     */
    private fun open(): EventDetailFragment {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "EventDetail").putExtra("contentId", "con-3").putExtra("siteId", "sit-3")
        val screen = backend.open(DetailActivity_All::class.java, intent).supportFragmentManager.fragments.single() as EventDetailFragment
        // A non-null title marks the detail as loaded.
        backend.until { screen.contentDetail.title != null }
        return screen
    }

    @Test
    fun anEventWithoutAMustReadMessageOpens() {
        val screen = open()
        assertEquals("Summer picnic", screen.contentDetail.title)
        assertEquals("Riverside Park", screen.contentDetail.location)
        assertEquals(1, screen.contentDetail.rsvp.attendingCount)
        val view = screen.requireView()
        backend.until { view.findViewById<TextView>(R.id.titleName).text.isNotEmpty() }
        assertEquals("Summer picnic", view.findViewById<TextView>(R.id.titleName).text.toString())
        val date = view.findViewById<TextView>(R.id.eventDate).text.toString()
        // The year is the first four characters of the server's ISO start time, so the check holds
        // whatever date the event has.
        val year = backend.get("contents/con-3").getJSONObject("result").getString("startsAt").take(4)
        assertTrue(date, date.startsWith("Starts: ") && date.contains("Ends: ") && date.contains(year))
        assertTrue(shadowOf(view.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("Food, games and sun."))
    }

    @Test
    fun rsvpYesFromTheEventIsKept() {
        open().requireView().findViewById<View>(R.id.rsvpYesTextView).performClick()
        val rsvp = { backend.get("contents/con-3").getJSONObject("result").getJSONObject("rsvp") }
        // respondedWith stays JSON null until the RSVP reaches the server.
        backend.until { !rsvp().isNull("respondedWith") }
        assertEquals("y", rsvp().getString("respondedWith"))
        // The event starts with one attendee, as the previous test checks, so the yes raises the
        // count to 2.
        assertEquals(2, rsvp().getInt("attendingCount"))
    }

    /** The screen [click] opens over the event on the same activity. */
    private inline fun <reified F> opened(click: Int): F {
        val screen = open()
        screen.requireView().findViewById<View>(click).performClick()
        // Waits for a resumed F and not just an added one, so its view and view model exist. F is
        // reified so the is check can be made at run time.
        backend.until { screen.parentFragmentManager.fragments.any { it is F && it.isResumed } }
        return screen.parentFragmentManager.fragments.filterIsInstance<F>().single()
    }

    @Test
    fun theOrganisersShowAllListsTheEventsOrganisers() {
        val list = opened<AttendingOrganizerFragment>(R.id.showallTextViewOrganizers)
        assertEquals(listOf("Chloe Martin"), list.viewModel.organizers.map { it.name })
        assertEquals(1, list.organizerAdapter.itemCount)
    }

    @Test
    fun theAttendingListIsLoadedWithThoseWhoSaidYes() {
        val list = opened<AttendingOrganizerFragment>(R.id.listAttendingFrameLayout)
        // The attendees load after the fragment opens, so the test waits again. On this path they
        // are held in the same organizers list.
        backend.until { list.viewModel.organizers.isNotEmpty() }
        assertEquals(listOf("Ben Okafor"), list.viewModel.organizers.map { it.name })
    }

    @Test
    fun theLocationOpensWithItsDirections() {
        // The directions are added on the server before the screen opens, so the first load
        // already carries them.
        StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "update", """{"id":"con-3","directions":["Gate B","Past the pond"]}""")
        val place = opened<EventLocationFragment>(R.id.eventLocationView).requireView()
        assertEquals("Riverside Park", place.findViewById<TextView>(R.id.locationTextview).text.toString())
        // Each direction is shown on its own line, and each line ends in a newline, the last one
        // included.
        assertEquals("Gate B\nPast the pond\n", place.findViewById<TextView>(R.id.directionsTextView).text.toString())
    }
}
