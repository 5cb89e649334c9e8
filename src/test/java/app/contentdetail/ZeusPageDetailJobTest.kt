package app.contentdetail

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.time.Duration
import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.zeus.album.view.AlbumAttachmentActivity
import com.oblalin.aurora.zeus.album.view.LanleTecActivity
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import com.oblalin.aurora.zeus.content_detail.page.AttachedFilesFragment
import android.widget.GridView
import android.widget.EditText
import android.graphics.drawable.BitmapDrawable
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** Open a page (type 2) as a page row opens it: its title, body and likes show; its must-read is confirmed (an event's too), its button shown only until then and never on content that is no must-read; a rating on it or an event is kept (the form gone, the line shown, also when opened again); a page to moderate shows approve and reject; an event's organisers show only when it has some, and their tap lists them; so does an event's or a page's files' "Show all" (an album without files shows none), whose tap lists them. An album's photo opens in the viewer; a photo picked in its attachment screen is added to it and shows in the viewer; its "show more" strip shows only with more of it left, and its tap shows the rest, each opening the viewer at itself with its picture. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusPageDetailJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2, logIn = true)

    @Test
    fun aPageShowsItsTitleBodyAndLikesAndItsMustReadIsConfirmed() {
        // Ben has liked the page; it is a must-read for everyone.
        StandIn.dataServer(backend.server, StandIn.token(backend.server, "ben@example.org"), "ContentDataServer", "like", """{"id":"con-2"}""")
        StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "update", """{"id":"con-2","isMustRead":true}""")
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-2").putExtra("siteId", "sit-2")
        val screen = backend.open(DetailActivity_All::class.java, intent).supportFragmentManager.fragments.single() as PageDetailFragment
        val view = screen.requireView()
        backend.until { screen.result.contentId == "con-2" }
        assertEquals("1", view.findViewById<TextView>(R.id.likeCount).text.toString())
        assertEquals("On-call handbook", view.findViewById<TextView>(R.id.titleName).text.toString())
        assertTrue(shadowOf(view.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("What to do when the pager rings."))

        val button = view.findViewById<View>(R.id.mustReadButton)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        backend.until { button.visibility == View.GONE && backend.get("contents/con-2").getJSONObject("result").getBoolean("hasRead") }
        assertTrue(backend.get("contents/con-2").getJSONObject("result").getBoolean("hasRead"))
        assertEquals(View.GONE, button.visibility) // gone once read
        // So does an event's (con-3); one that is no must-read (con-4) shows none.
        StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "update", """{"id":"con-3","isMustRead":true}""")
        val eventButton = event("con-3", "sit-3").findViewById<View>(R.id.mustReadButton)
        backend.until { eventButton.visibility == View.VISIBLE }
        eventButton.performClick()
        backend.until { eventButton.visibility == View.GONE && backend.get("contents/con-3").getJSONObject("result").getBoolean("hasRead") }
        assertEquals(View.GONE, eventButton.visibility) // gone once read
        val townHall = event("con-4", "sit-1").window.decorView
        backend.until { townHall.findViewById<TextView>(R.id.titleName).text.isNotEmpty() }
        assertEquals(View.GONE, townHall.findViewById<View>(R.id.mustReadButton).visibility)
    }

    @Test
    fun backFromAPageAndFromAnEventReturnsToTheScreenBelow() {
        val page = backend.open(DetailActivity_All::class.java, Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-2").putExtra("siteId", "sit-2"))
        page.findViewById<View>(R.id.backbutton_action).performClick() // the screen's back arrow
        assertTrue(page.isFinishing)
        val event = backend.open(DetailActivity_All::class.java, Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "EventDetail").putExtra("contentId", "con-3").putExtra("siteId", "sit-3"))
        event.onBackPressedDispatcher.onBackPressed() // the system back
        assertTrue(event.isFinishing)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aPageLikedFromItsScreenIsKeptOnItsSite() {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-2").putExtra("siteId", "sit-2")
        val screen = backend.open(DetailActivity_All::class.java, intent).supportFragmentManager.fragments.single() as PageDetailFragment
        backend.until { screen.hasNetwork }
        StandIn.online()
        // At a phone's size back, like, comment, favourite, author, the creator's picture and the header's action are laid out where a finger can tap them; the like icon's tap likes.
        assertEquals(emptyList<String>(), StandIn.untappable(screen.requireView(), R.id.backbutton_action, R.id.linearLayoutLike, R.id.likeImageView,
            R.id.linearLayoutComment, R.id.lLayoutfavriouite, R.id.userLayout, R.id.buttonDislike, R.id.headerAction))
        StandIn.tap(screen.requireView().findViewById(R.id.likeImageView))
        backend.until { backend.get("contents/con-2").getJSONObject("result").getBoolean("isLiked") }
        assertEquals(1, backend.get("contents/con-2").getJSONObject("result").getInt("likeCount"))
        assertEquals("1", screen.requireView().findViewById<TextView>(R.id.likeCount).text.toString())
    }

    /** Rates the content opened as [contentType] [id] the third answer with a note: its form goes and its line shows with its date, also when it is opened again. */
    private fun rate(contentType: String, id: String, site: String) {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", contentType).putExtra("contentId", id).putExtra("siteId", site)
        val screen = opened(intent)
        val view = screen.window.decorView
        val options = view.findViewById<RecyclerView>(R.id.optionsRecycerView)
        val response = view.findViewById<TextView>(R.id.yourResponseWithDateTextview)
        backend.until { options.childCount == 5 }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(options.visibility, response.visibility))
        assertTrue(!view.findViewById<View>(R.id.viewResultsButton).isShown) // no blank "view results" that does nothing
        StandIn.online()
        options.getChildAt(2).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.sentimentFeedbackInput).setText("Clear")
        sheet.findViewById<View>(R.id.sentimentSubmitButton).performClick()
        backend.until { response.visibility == View.VISIBLE }
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(options.visibility, response.visibility))
        assertEquals(3, backend.get("v1/sentiment/$id").getInt("rating"))
        assertTrue(response.text.toString(), response.text.endsWith(java.time.Year.now().toString()))
        // Closed and opened again: the reader's rating shows with its date, and no second one is asked for.
        screen.finish()
        val again = backend.open(DetailActivity_All::class.java, intent).window.decorView
        val line = again.findViewById<TextView>(R.id.yourResponseWithDateTextview)
        backend.until { line.visibility == View.VISIBLE }
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(again.findViewById<View>(R.id.optionsRecycerView).visibility, line.visibility))
        assertTrue(line.text.toString(), line.text.contains("Somewhat") && line.text.endsWith(java.time.Year.now().toString()))
    }

    @Test
    fun aRatingGivenOnAPageOrAnEventIsKeptItsFormGoesAndItsLineShowsWithItsDateAlsoWhenOpenedAgain() {
        rate("PageDetail", "con-2", "sit-2")
        rate("EventDetail", "con-3", "sit-3")
    }

    private fun event(id: String, site: String) = opened(Intent(BaseApplication.instance, DetailActivity_All::class.java)
        .putExtra("contentType", "EventDetail").putExtra("contentId", id).putExtra("siteId", site))

    /** Opens [intent]'s screen; an event's once both its loads are bound (it loads again once it can be acted on), so no later answer redraws what a tap changed. */
    private fun opened(intent: Intent): DetailActivity_All {
        val loads = ArrayList<Any>()
        val watch = bp.ContentViewBus.getInstance().subject.subscribe { loads.add(it) }
        val screen = backend.open(DetailActivity_All::class.java, intent)
        if (intent.getStringExtra("contentType") == "EventDetail") backend.until { loads.size >= 2 }
        watch.dispose()
        return screen
    }

    /** A drag down on an event's and on a page's screen loads it again: the title changed at the back end shows, and the spinner stops. */
    @Test
    fun pullToRefreshOnAnEventAndOnAPageShowsTheirNewTitle() {
        val event = event("con-3", "sit-3").window.decorView
        val page = opened(Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-2").putExtra("siteId", "sit-2")).window.decorView
        for ((screen, id, title) in listOf(Triple(event, "con-3", "Kayak afternoon"), Triple(page, "con-2", "Club rules"))) {
            backend.until { screen.findViewById<TextView>(R.id.titleName).text.isNotEmpty() }
            StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "update", """{"id":"$id","title":"$title"}""")
            val pull = screen.findViewById<SwipeRefreshLayout>(R.id.activity_main_swipe_refresh_layout)
            val at = SystemClock.uptimeMillis()
            pull.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 300f, 200f, 0))
            for (step in 1..10) pull.dispatchTouchEvent(MotionEvent.obtain(at, at + step * 20, MotionEvent.ACTION_MOVE, 300f, 200f + step * 120, 0))
            pull.dispatchTouchEvent(MotionEvent.obtain(at, at + 220, MotionEvent.ACTION_UP, 300f, 1400f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(pull.isRefreshing)
            // The spinner's animation, at its end, tells the layout's listener (Robolectric draws no animation).
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            backend.until { screen.findViewById<TextView>(R.id.titleName).text.toString() == title }
            assertFalse(pull.isRefreshing)
        }
    }

    /** At a phone's size an event's back, bar, RSVP note, organisers and attending take a touch; its place, a link, shows and its tap opens it; the note's tap opens its dialog. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun atAPhonesSizeAnEventsControlsTakeATouchAndItsLinkedPlaceOpens() {
        val link = "https://meet.example.org/picnic"
        StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "update", """{"id":"con-3","location":"$link"}""")
        val picnic = event("con-3", "sit-3")
        val view = picnic.window.decorView
        backend.until { listOf(R.id.listOrganizersFrameLayout, R.id.listAttendingFrameLayout).all { view.findViewById<android.view.ViewGroup>(it).childCount > 0 } }
        assertEquals(link, view.findViewById<TextView>(R.id.eventLocation).text.toString())
        assertEquals(emptyList<String>(), StandIn.untappable(view, R.id.backbutton_action, R.id.linearLayoutLike, R.id.linearLayoutComment, R.id.lLayoutfavriouite,
            R.id.rsvp_question_toplayout, R.id.listOrganizersFrameLayout, R.id.listAttendingFrameLayout, R.id.eventLocationView))
        StandIn.tap(view.findViewById(R.id.eventLocationView))
        assertEquals(link, shadowOf(picnic).nextStartedActivity.dataString)
        StandIn.tap(view.findViewById(R.id.rsvp_question_toplayout))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun anEventsOrganisersShowOnlyWhenItHasSomeAndTheirTapListsThem() {
        val townHall = event("con-4", "sit-1").window.decorView // no organisers
        backend.until { townHall.findViewById<TextView>(R.id.titleName).text.isNotEmpty() }
        assertEquals(View.GONE, townHall.findViewById<View>(R.id.listOrganizersFrameLayout).visibility)
        val picnic = event("con-3", "sit-3") // organised by Chloe
        val strip = picnic.findViewById<android.view.ViewGroup>(R.id.listOrganizersFrameLayout)
        backend.until { strip.childCount > 0 }
        assertEquals(View.VISIBLE, strip.visibility)
        // Its RSVP Maybe (saying so) and the author are laid out where a finger can tap them.
        assertEquals("Maybe", picnic.findViewById<TextView>(R.id.rsvpMaybeTextView).text.toString())
        assertEquals(emptyList<String>(), StandIn.untappable(picnic.window.decorView, R.id.rsvpMaybeTextView, R.id.userLayout))
        strip.performClick()
        val list = { picnic.supportFragmentManager.fragments.filterIsInstance<AttendingOrganizerFragment>().singleOrNull()?.takeIf { it.view != null }?.viewModel?.organizers }
        backend.until { list()?.isNotEmpty() == true }
        assertEquals(listOf("Chloe Martin"), list()!!.map { it.name })
    }

    /** The files' "Show all" of [screen] shows, and its tap lists them: one, with "(1)" in the header. */
    private fun showAllListsOneFile(screen: androidx.fragment.app.FragmentActivity) {
        val showAll = screen.findViewById<View>(R.id.showallTextView)
        backend.until { showAll.isShown }
        showAll.performClick()
        val files = { screen.supportFragmentManager.fragments.filterIsInstance<AttachedFilesFragment>().singleOrNull()?.view }
        backend.until { files() != null }
        assertEquals(screen.getString(R.string.screen_title_attached_files) + " (1)", files()!!.findViewById<TextView>(R.id.textviewHeader).text.toString())
    }

    @Test
    fun anEventsOrAPagesShowAllShowsOnlyWhereItHasFilesAndListsThem() {
        showAllListsOneFile(backend.open(DetailActivity_All::class.java, Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-2").putExtra("siteId", "sit-2"))) // the runbook attached
        val townHall = event("con-4", "sit-1").window.decorView // no files
        backend.until { townHall.findViewById<TextView>(R.id.titleName).text.isNotEmpty() }
        assertTrue(!townHall.findViewById<View>(R.id.showallTextView).isShown)
        // The holiday policy is attached to the picnic (its organiser's edit).
        backend.post("contents/con-3", """{"listOfFiles":${backend.get("contents/con-1").getJSONObject("result").getJSONArray("listOfFiles")}}""", "PATCH")
        showAllListsOneFile(event("con-3", "sit-3"))
    }

    @Test
    fun aPendingPageOpenedForModerationShowsApproveAndRejectAndItsRejectIsKept() {
        // Dev's page awaits the moderation of Ada, its site's owner; her notification opens it for approval.
        StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "update", """{"id":"con-2","status":"pending"}""")
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java).putExtra("contentType", "PageDetail")
            .putExtra("contentId", "con-2").putExtra("siteId", "sit-2").putExtra("showApprovreject", true)
        val screen = backend.open(DetailActivity_All::class.java, intent)
        val view = screen.window.decorView
        backend.until { view.findViewById<View>(R.id.rejectButton).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.approveButton).visibility)
        StandIn.online()
        view.findViewById<View>(R.id.rejectButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editRejectMsg).setText("Needs an owner")
        dialog.findViewById<View>(R.id.alert_positve_button).performClick()
        backend.until { backend.get("contents/con-2").getJSONObject("result").getString("status") == "rejected" }
        assertEquals("rejected", backend.get("contents/con-2").getJSONObject("result").getString("status"))
    }

    /** A French page and an Italian event (the org's automated translation on, as its config sync stores it): Translate shows each in the user's language, View original brings it back. */
    @Test
    fun aPageAndAnEventInAnotherLanguageAreTranslatedAndBack() {
        backend.post("contents/con-2", """{"language":"fr"}""", "PATCH")
        backend.post("contents/con-3", """{"language":"it"}""", "PATCH")
        StandIn.dataServer(backend.server, backend.token, "MobileUtilityDataServer", "updateConfig", """{"id":"org","isAutomatedTranslationEnabled":true,"automatedTranslationEnabled":true}""")
        backend.open(Home_BaseActivity::class.java, Intent(BaseApplication.instance, Home_BaseActivity::class.java)) // its start syncs the config
        backend.until { prefs.PrefsHolder.sharedPreferences.getBoolean("automatedTranslationEnabled", false) }
        for ((type, id, site, title) in listOf(listOf("PageDetail", "con-2", "sit-2", "On-call handbook"), listOf("EventDetail", "con-3", "sit-3", "Summer picnic"))) {
            val view = opened(Intent(BaseApplication.instance, DetailActivity_All::class.java)
                .putExtra("contentType", type).putExtra("contentId", id).putExtra("siteId", site)).window.decorView
            val button = view.findViewById<TextView>(if (type == "PageDetail") R.id.textTranslateButton else R.id.textTranslateButtonEvent)
            val shown = { view.findViewById<TextView>(R.id.titleName).text.toString() }
            backend.until { button.isShown && shown() == title }
            StandIn.online()
            button.performClick()
            backend.until { shown() != title }
            assertEquals("[en] $title", shown())
            assertEquals(view.context.getString(R.string.view_original), button.text.toString())
            button.performClick()
            backend.until { shown() == title }
            assertEquals(view.context.getString(R.string.translate), button.text.toString())
        }
    }

    /** The seeded album opened as its row opens it. */
    private fun album() = backend.open(DetailActivity_All::class.java, Intent(BaseApplication.instance, DetailActivity_All::class.java)
        .putExtra("contentType", "AlbumDetail").putExtra("contentId", "con-5").putExtra("siteId", "sit-3")).supportFragmentManager.fragments.single() as PageDetailFragment

    /** The album [screen]'s photo at [position] tapped: the viewer opens at it and shows its picture (40 x 30). */
    private fun tapShowsInTheViewer(screen: PageDetailFragment, position: Int): LanleTecActivity {
        val grid = screen.requireView().findViewById<GridView>(R.id.gridView)
        screen.albumAdapter!!.getView(position, null, grid).findViewById<View>(R.id.imageViewParent).performClick()
        val viewer = backend.open(LanleTecActivity::class.java, StandIn.started(LanleTecActivity::class.java))
        assertEquals(position, viewer.binding.viewPager.currentItem)
        viewer.binding.viewPager.measure(0, 0)
        viewer.binding.viewPager.layout(0, 0, 1080, 1920)
        val image = ((viewer.binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
            as com.oblalin.aurora.sfcore.album.view.LanleTecActivity.PageHolder).binding.image
        assertEquals(30, StandIn.waitFor { (image.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width == 40 } }.height)
        return viewer
    }

    @Test
    fun aPhotoPickedInAnAlbumsAttachmentScreenIsAddedToTheAlbumAndShowsInTheViewer() {
        shadowOf(BaseApplication.instance).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES) // the user allows it
        val screen = album()
        val page = screen.requireActivity()
        backend.until { screen.albumAdapter?.count == 2 }
        screen.binding.layoutContent.commentLayout.commentActions.commentButton.performClick()
        backend.until { shadowOf(BaseApplication.instance).latestPopupWindow != null }
        shadowOf(BaseApplication.instance).latestPopupWindow.contentView.findViewById<View>(R.id.selectphotosid).performClick()
        val attach = backend.open(AlbumAttachmentActivity::class.java, shadowOf(page).nextStartedActivityForResult.intent)
        // The gallery hands back a photo.
        val app = BaseApplication.instance
        val photo = java.io.File(app.cacheDir, "shared/stall.png").also { it.parentFile!!.mkdirs(); javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, 1), "png", it) }
        val picked = Intent().setData(androidx.core.content.FileProvider.getUriForFile(app, app.packageName + ".provider", photo))
        StandIn.online()
        shadowOf(attach).receiveResult(shadowOf(attach).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, picked)
        backend.until { !attach.viewModel.mediaFiles?.singleOrNull()?.fileId.isNullOrEmpty() } // uploaded
        attach.findViewById<View>(R.id.sendPost).performClick()
        val titles = { backend.get("v1/albums/con-5/media").getJSONObject("result").getJSONArray("listOfItems").let { l -> (0 until l.length()).map { l.getJSONObject(it).optString("title") } } }
        backend.until { "stall.png" in titles() }
        assertEquals(listOf("Boat race", "Prize giving", "stall.png"), titles())
        // Opened again, the album's new photo shows in the viewer.
        page.finish()
        val again = album()
        backend.until { again.albumAdapter?.count == 3 }
        tapShowsInTheViewer(again, 2)
    }

    @Test
    fun anAlbumsPhotoTappedOpensTheViewerAtItAndShowsIt() {
        val screen = album()
        backend.until { screen.albumAdapter?.count == 2 }
        val viewer = tapShowsInTheViewer(screen, 1) // the second photo's tap
        assertEquals(2, viewer.pages.size)
        assertEquals(backend.server.baseUrl() + "files/fil-3/download", viewer.pages[1].url) // the photo's own download link
    }

    @Test
    fun theShowMoreStripShowsOnlyWhereMoreOfAnAlbumIsLeftAndItsTapShowsTheRest() {
        val seeded = album()
        backend.until { seeded.albumAdapter?.count == 2 && seeded.viewModel.selectedItems.size == 2 } // its media list answered too
        assertEquals(View.GONE, seeded.requireView().findViewById<View>(R.id.albumShowMore).visibility)
        assertTrue(!seeded.requireView().findViewById<View>(R.id.showallTextView).isShown) // it has no files
        seeded.requireActivity().finish()
        repeat(28) { backend.post("v1/albums/con-5/media", """{"fileContentDocId":"fil-3","fileDescription":"Photo ${it + 3}"}""") } // 30 in all
        val screen = album()
        val more = screen.requireView().findViewById<View>(R.id.albumShowMore)
        backend.until { screen.albumAdapter?.count == 24 && screen.viewModel.selectedItems.size == 24 }
        assertEquals(View.VISIBLE, more.visibility)
        assertEquals("Show more", (more as TextView).text.toString())
        more.performClick()
        backend.until { more.visibility == View.GONE } // all of it shown
        assertEquals(30, screen.albumAdapter!!.count)
        tapShowsInTheViewer(screen, 29) // a photo the strip added shows its picture and opens the viewer at itself
    }

    /** A must-read event with a file (type 2): its must-read button, RSVP Yes and No, "Add to calendar" and its "Show all"s say what they do. */
    @Test
    fun aMustReadEventsButtonsAndShowAllsSayWhatTheyDo() {
        StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "update", """{"id":"con-3","isMustRead":true}""")
        backend.post("contents/con-3", """{"listOfFiles":${backend.get("contents/con-1").getJSONObject("result").getJSONArray("listOfFiles")}}""", "PATCH")
        val screen = event("con-3", "sit-3")
        val ids = listOf(R.id.mustReadButton, R.id.rsvpYesTextView, R.id.rsvpNoTextView, R.id.addToCalenderTextView, R.id.showallTextView, R.id.showallTextViewOrganizers, R.id.showallTextViewAttanding)
        backend.until { ids.take(5).all { screen.findViewById<View>(it).isShown } }
        assertEquals(listOf("Mark as read", "Yes", "No", "Add to calendar", "Show all", "Show all", "Show all"), ids.map { screen.findViewById<TextView>(it).text.toString() })
    }

    /** The star of a page and of an event follows each tap as the back end keeps it: favourited, then unfavourited by a second tap. */
    @Test
    fun aPagesAndAnEventsFavouriteStarFollowsEachTapAndASecondTapUnfavourites() {
        for ((type, id, site) in listOf(Triple("PageDetail", "con-2", "sit-2"), Triple("EventDetail", "con-3", "sit-3"))) {
            val screen = opened(Intent(BaseApplication.instance, DetailActivity_All::class.java)
                .putExtra("contentType", type).putExtra("contentId", id).putExtra("siteId", site)).supportFragmentManager.fragments.first()
            val star = screen.requireView().findViewById<View>(R.id.favriouiteImage)
            backend.until { star.tag == "disabled" && ((screen as? PageDetailFragment)?.hasNetwork ?: (screen as EventDetailFragment).canInteract) }
            StandIn.online()
            for (favourite in listOf(true, false)) {
                screen.requireView().findViewById<View>(R.id.lLayoutfavriouite).performClick()
                val shown = if (favourite) "enabled" else "disabled"
                backend.until { star.tag == shown && backend.get("contents/$id").getJSONObject("result").optBoolean("isFavorited") == favourite }
                assertEquals(shown, star.tag)
                assertEquals(favourite, backend.get("contents/$id").getJSONObject("result").optBoolean("isFavorited"))
            }
        }
    }

    /** A page's and an event's comment count shows its comments (Ben's) and follows one written in its comments screen; the back end counts both. */
    @Test
    fun aPagesAndAnEventsCommentCountShowsItsCommentsAndFollowsANewOne() {
        for ((type, id, site) in listOf(Triple("PageDetail", "con-2", "sit-2"), Triple("EventDetail", "con-3", "sit-3"))) {
            StandIn.dataServer(backend.server, StandIn.token(backend.server, "ben@example.org"), "FeedDataServer", "postTextPost",
                """{"feedElementType":"content","subjectId":"$id","textBody":"<p>Saved my night</p>"}""")
            val page = opened(Intent(BaseApplication.instance, DetailActivity_All::class.java) // an event once both its loads are bound
                .putExtra("contentType", type).putExtra("contentId", id).putExtra("siteId", site))
            val count = page.findViewById<TextView>(R.id.commentCount)
            backend.until { count.text.toString() == "1" }
            assertEquals(listOf("1", View.VISIBLE), listOf(count.text.toString(), count.visibility))
            page.findViewById<View>(R.id.linearLayoutComment).performClick()
            val feed = backend.open(FeedBaseActivity::class.java, shadowOf(page).nextStartedActivity).overlayFragment as FeedFragment
            backend.until { feed.feedItems.size == 2 }
            feed.recyclerView.run { measure(0, 0); layout(0, 0, 480, 800) } // the write row laid out, then tapped
            feed.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_write_post).performClick()
            val composer = backend.open(WritePostActivity::class.java, shadowOf(feed.requireActivity()).nextStartedActivity)
            composer.inputText.setText("Me too")
            composer.postButton.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            backend.until { composer.writePostViewModel.postResult.value != null && count.text.toString() != "1" }
            assertEquals("2", count.text.toString())
            assertEquals(2, backend.get("contents/$id").getJSONObject("result").getInt("commentCount"))
        }
    }
}
