package app.eventdetail

import android.content.Intent
import android.view.View
import android.os.Looper
import java.time.Duration
import android.webkit.WebView
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment
import com.oblalin.aurora.sfcore.contentdetail.event.EventLocationFragment
import android.widget.TextView
import android.widget.EditText
import android.app.AlertDialog
import org.robolectric.shadows.ShadowAlertDialog
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import prefs.PrefsHolder
import com.simpplr.cb.envestnet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.SessionStore
import testrun.MainThreadRetrofit

/** An event (type 1) shows its title, date and body, and one in another language than the user's is translated; RSVP to it from its screen: the back end keeps the answer and counts the user attending; its organisers and its place open from it, and the place's map button opens the map. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class EventRsvpJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 1, logIn = true)

    @Before
    fun brand() {
        SessionStore.brandColor = "#1A73E8" // the org's, as its sign-in keeps it
    }

    @After
    fun noBrand() {
        SessionStore.brandColor = null
    }

    @Test
    fun rsvpYesIsKeptAndCountsTheUserAttending() {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "EventDetail").putExtra("contentId", "con-3").putExtra("siteid", "sit-3")
        val activity = backend.open(DetailActivity_All::class.java, intent)
        val screen = activity.supportFragmentManager.fragments.single() as EventDetailFragment
        backend.until { screen.canInteract }
        activity.window.decorView.findViewById<View>(R.id.rsvpYesTextView).performClick()
        assertEquals(2, screen.viewModel.rsvpAttendingCount.value)
        val rsvp = { backend.get("contents/con-3").getJSONObject("result").getJSONObject("rsvp") }
        backend.until { !rsvp().isNull("respondedWith") }
        assertEquals("y", rsvp().getString("respondedWith"))
        assertEquals(2, rsvp().getInt("attendingCount"))
    }

    private fun open(): DetailActivity_All {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "EventDetail").putExtra("contentId", "con-3").putExtra("siteid", "sit-3")
        val activity = backend.open(DetailActivity_All::class.java, intent)
        val screen = activity.supportFragmentManager.fragments.single() as EventDetailFragment
        backend.until { screen.canInteract }
        return activity
    }

    /** A "yes" with a note shows the note; a long one is cut at four lines with its "see more"; the back end keeps the note. */
    @Test
    fun aYesWithANoteShowsTheNoteAndIsKept() {
        val view = open().window.decorView
        view.findViewById<View>(R.id.rsvpYesTextView).performClick()
        val answer = view.findViewById<TextView>(R.id.rsvpAnswerTextView)
        fun note(text: String) {
            view.findViewById<View>(R.id.rsvp_question_toplayout).performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            (shadowOf(dialog).view as EditText).setText(text)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            backend.until { answer.text.startsWith(text.take(20)) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame lays the note out, then the screen's posted cut runs
        }
        val kept = { backend.get("contents/con-3").getJSONObject("result").getJSONObject("rsvp").optString("noteValue") }
        note("Shellfish, please")
        assertEquals("Shellfish, please", answer.text.toString())
        backend.until { kept() == "Shellfish, please" }
        val long = (1..10).joinToString("\n") { "$it. No shellfish, nuts or dairy in anything I am served, please." }
        note(long)
        assertEquals(4, answer.maxLines)
        assertTrue(answer.text.toString(), answer.text.endsWith("..." + answer.context.getString(R.string.common_see_more)))
        backend.until { kept() == long }
    }

    @Test
    fun theEventShowsItsTitleDateAndBody() {
        val view = open().window.decorView
        val title = view.findViewById<TextView>(R.id.titleName)
        backend.until { title.text.isNotEmpty() }
        assertEquals("Summer picnic", title.text.toString())
        val startsAt = backend.get("contents/con-3").getJSONObject("result").getString("startsAt")
        val day = java.time.LocalDate.parse(startsAt.take(10)).format(java.time.format.DateTimeFormatter.ofPattern("MMM d, yyyy", java.util.Locale.US))
        val date = view.findViewById<TextView>(R.id.eventDate).text.toString()
        assertTrue(date, date.startsWith("Starts: $day at ") && date.contains("Ends: $day at "))
        assertTrue(shadowOf(view.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("Food, games and sun."))
    }

    /** The org's automated translation turned on at the back end, kept by the home's config sync; the translation service stands in on the back end. */
    private fun translationOn() {
        StandIn.dataServer(backend.server, backend.token, "MobileUtilityDataServer", "updateConfig", """{"id":"org","automatedTranslationEnabled":true}""")
        backend.open(Home_BaseActivity::class.java, Intent(BaseApplication.instance, Home_BaseActivity::class.java))
        backend.until { PrefsHolder.sharedPreferences.getBoolean("automatedTranslationEnabled", false) }
        PrefsHolder.sharedPreferences.edit().putString("translationBaseUrl", backend.server.baseUrl()).commit()
    }

    /** A German event: its Translate shows its title and body in the user's language (en), View original brings them back. */
    @Test
    fun anEventInAnotherLanguageIsTranslatedAndBack() {
        backend.post("contents/con-3", """{"language":"de"}""", "PATCH")
        translationOn()
        val view = open().window.decorView
        val button = view.findViewById<TextView>(R.id.textTranslateButton)
        val title = { view.findViewById<TextView>(R.id.titleName).text.toString() }
        backend.until { button.isShown }
        StandIn.tap(button)
        backend.until { title() != "Summer picnic" }
        assertEquals("[en] Summer picnic", title())
        assertTrue(shadowOf(view.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("[en] <p>Food, games and sun."))
        assertEquals(view.context.getString(R.string.view_original), button.text.toString())
        StandIn.tap(button)
        backend.until { title() == "Summer picnic" }
        assertEquals(view.context.getString(R.string.translate), button.text.toString())
    }

    /** The user's language after the type-1 log-in is English: an English event and page offer no Translate. */
    @Test
    fun anEnglishEventAndPageOfferNoTranslate() {
        backend.post("contents/con-1", """{"language":"en"}""", "PATCH")
        translationOn()
        val event = open().supportFragmentManager.fragments.single() as EventDetailFragment
        backend.until { event.selectedLang == "en" } // the service detected its language
        assertEquals(View.GONE, event.requireView().findViewById<View>(R.id.layoutTranslateView).visibility)
        val page = backend.open(DetailActivity_All::class.java, Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-1").putExtra("siteid", "sit-1")).supportFragmentManager.fragments.single() as PageDetailFragment
        backend.until { page.selectedLanguage == "en" }
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.layoutTranslateView).visibility)
    }

    @Test
    fun theOrganisersOpenFromTheEventAndListItsOrganisers() {
        val activity = open()
        activity.window.decorView.findViewById<View>(R.id.showallTextViewOrganizers).performClick()
        backend.until { activity.supportFragmentManager.fragments.any { it is AttendingOrganizerFragment && it.isResumed } }
        val list = activity.supportFragmentManager.fragments.filterIsInstance<AttendingOrganizerFragment>().single()
        backend.until { list.viewModel.organizers.isNotEmpty() }
        assertEquals(listOf("Chloe Martin"), list.viewModel.organizers.map { it.name })
    }

    @Test
    fun theAttendingListOpensFromTheEventWithThoseWhoSaidYes() {
        val activity = open()
        activity.window.decorView.findViewById<View>(R.id.listAttendingFrameLayout).performClick()
        backend.until { activity.supportFragmentManager.fragments.any { it is AttendingOrganizerFragment && it.isResumed } }
        val list = activity.supportFragmentManager.fragments.filterIsInstance<AttendingOrganizerFragment>().single()
        backend.until { list.viewModel.organizers.isNotEmpty() }
        assertEquals(listOf("Ben Okafor"), list.viewModel.organizers.map { it.name })
    }

    /** At a phone's size the event's back, bar, RSVP note, organisers and attending take a touch; its place, a link, shows and its tap opens it; the note's tap opens its dialog. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun atAPhonesSizeTheEventsControlsTakeATouchAndItsLinkedPlaceOpens() {
        val link = "https://meet.example.org/picnic"
        StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "update", """{"id":"con-3","location":"$link"}""")
        val activity = open()
        val view = activity.window.decorView
        backend.until { listOf(R.id.listOrganizersFrameLayout, R.id.listAttendingFrameLayout).all { view.findViewById<android.view.ViewGroup>(it).childCount > 0 } }
        assertEquals(link, view.findViewById<TextView>(R.id.eventLocation).text.toString())
        assertEquals(emptyList<String>(), StandIn.untappable(view, R.id.backbutton_action, R.id.linearLayoutLike, R.id.linearLayoutComment, R.id.lLayoutfavriouite,
            R.id.rlSharePost, R.id.rsvp_question_toplayout, R.id.listOrganizersFrameLayout, R.id.listAttendingFrameLayout, R.id.eventLocationView, R.id.actionButton))
        StandIn.tap(view.findViewById(R.id.eventLocationView))
        assertEquals(link, shadowOf(activity).nextStartedActivity.dataString)
        StandIn.tap(view.findViewById(R.id.rsvp_question_toplayout))
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun thePlaceOpensFromTheEventWithItsDirectionsAndItsMapOpensTheMap() {
        val map = "https://maps.example.org/?q=Riverside+Park"
        StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "update", """{"id":"con-3","directions":["Gate B"],"mapUrl":"$map"}""")
        val activity = open()
        activity.window.decorView.findViewById<View>(R.id.eventLocationView).performClick()
        backend.until { activity.supportFragmentManager.fragments.any { it is EventLocationFragment && it.isResumed } }
        val place = activity.supportFragmentManager.fragments.filterIsInstance<EventLocationFragment>().single().requireView()
        assertEquals("Gate B\n", place.findViewById<TextView>(R.id.directionsTextView).text.toString())
        place.findViewById<View>(R.id.viewInMapsTextView).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(android.content.Intent.ACTION_VIEW, map), listOf(opened.action, opened.dataString))
    }

    /** An event's time zone shows as its initials after its time: "Pacific Standard Time" as (PST); one without a name does not stop the line. */
    @Test
    fun aTimeZoneNameShowsAsItsInitials() {
        app.config2.AppPreferences.setUserTimezoneName("Europe/London") // the user's zone, as the org's config sync keeps it
        val formatter = app.ui.EventDateFormatter()
        assertEquals(" (PST)", formatter.abbreviateTimeZone("Pacific Standard Time"))
        assertEquals(" ()", formatter.abbreviateTimeZone(""))
    }
}
