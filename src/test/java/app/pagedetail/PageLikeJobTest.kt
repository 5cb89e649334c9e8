/*
 * Opens pages, events, files and albums in the type-1 detail activity against a back-end fixture,
 * then checks each user action both on screen and in the back end's record, read back through
 * backend.get. Most tests build a detail intent from a content type, content id and site id, open
 * it, wait with backend.until for loaded state, act on views by id and wait for the record to
 * change. The helpers share that path: open and content build the intent, alertsOfAPage opens the
 * home screen first so the alert count is fetched, confirmMustRead and rate carry flows that run
 * for a page and an event, and albumAttachment reaches the attachment screen through the title's
 * popup. StandIn.online is called before most actions that write.
 */
package app.pagedetail

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import app.context.BaseApplication
import app.media.AlbumMediaViewModel
import app.config2.AppPreferences
import app.media.StandIn
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.NavigationTab
import com.oblalin.aurora.application.App
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import com.oblalin.aurora.sfcore.album.view.AlbumAttachmentActivity
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity
import com.oblalin.aurora.zeus.content_detail.page.AttachedFilesFragment
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.sfcore.show_all.AlertsActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.InfoCampaignActivity
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** A page (type 1) opened from its id shows its title and body; like, favourite, rate (the form gone, the rating shown with its date, also when opened again; an event's too), confirm as read (an event too; its button shown only until then, and never on content that is no must-read), take its awareness check (held once when a page that failed to load is pulled to refresh), unpublish, reject or approve it (its moderation buttons shown when opened for it): the back end keeps it and the page shows it; its alert bar, and a campaign info screen's, lists the alerts in their sheet (one dismissed goes at the back end, a link opens); a photo picked or taken with the camera in an album's attachment screen is added to the album; a file's favourite is kept; "Show all" lists a page's or an event's files (shown only where there are files); an album's "show more" strip shows only with more of it left, and its tap shows the rest. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class PageLikeJobTest {
    /**
     * Fixture for app type 1 with logIn set. JUnit builds a new test instance for each test, so
     * each test gets its own rule.
     */
    @get:Rule
    val backend = StandIn.Backend(appType = 1, logIn = true)

    /**
     * Opens the page con-1 of site sit-1 and returns the window's decor view, so callers can find
     * any view in the activity by id.
     */
    private fun open(): View {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-1").putExtra("siteid", "sit-1")
        return backend.open(DetailActivity_All::class.java, intent).window.decorView
    }

    @Test
    fun aPageShowsItsTitleAndBody() {
        val view = open()
        val title = view.findViewById<TextView>(R.id.titleName)
        // The title is filled in after the content loads, so the test waits for non-empty text
        // before comparing.
        backend.until { title.text.isNotEmpty() }
        assertEquals("Welcome to the intranet", title.text.toString())
        // The body is rendered in a WebView, and its shadow records the last loadDataWithBaseURL
        // call, whose data must contain the page's opening text.
        assertTrue(shadowOf(view.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("Start here: who we are"))
    }

    @Test
    fun backFromAPageAndFromAnEventReturnsToTheScreenBelow() {
        val page = backend.open(DetailActivity_All::class.java, Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-1").putExtra("siteId", "sit-1"))
        // The page leaves through its layout's back arrow, and a finishing activity is what
        // returning to the screen below means here.
        page.findViewById<View>(R.id.backbutton_action).performClick() // the screen's back arrow
        assertTrue(page.isFinishing)
        val event = backend.open(DetailActivity_All::class.java, Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "EventDetail").putExtra("contentId", "con-3").putExtra("siteId", "sit-3"))
        // The event goes through the system back path, the back-pressed dispatcher, instead of the
        // arrow.
        event.onBackPressedDispatcher.onBackPressed() // the system back
        assertTrue(event.isFinishing)
    }

    /** The page (opened from the home, whose log-in fetched the alerts) and the alerts' screen that its bar ("4 alerts") opened, its rows laid out. */
    private fun alertsOfAPage(): Pair<DetailActivity_All, AlertsActivity> {
        // The home screen is opened first because its log-in fetches the alerts, and the wait is
        // on the stored count that the page's bar reads.
        backend.open(Home_BaseActivity::class.java, Intent(BaseApplication.instance, Home_BaseActivity::class.java))
        backend.until { AppPreferences.getAlertCount() > 0 }
        val page = backend.open(DetailActivity_All::class.java, Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-1").putExtra("siteid", "sit-1"))
        val bar = page.findViewById<TextView>(R.id.snackbarTextView)
        assertEquals("4 alerts", bar.text.toString())
        bar.performClick()
        // The bar's click started the alerts activity, and StandIn.started returns that intent so
        // the activity can be opened.
        val alerts = backend.open(AlertsActivity::class.java, StandIn.started(AlertsActivity::class.java))
        // Rows are read from the latest dialog, the alerts' bottom sheet, and four children means
        // every alert is bound.
        backend.until { rows().childCount == 4 }
        return page to alerts
    }

    /** The rows of the alerts' sheet. */
    private fun rows() = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.design_bottom_sheet).getChildAt(0) as RecyclerView

    /**
     * RecyclerView.getChildAt only reaches laid-out rows, so the indexes 0 to 3 used below depend
     * on the extra height.
     */
    @Test
    @Config(qualifiers = "h1000dp") // the sheet shows all four
    fun thePagesAlertBarListsTheAlertsOverThePage() {
        val (page, alerts) = alertsOfAPage()
        // Pairs each row's title with its description in the sheet's order, which is the order the
        // expected list gives.
        val shown = (0 until 4).map { rows().getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.alter_item_title).text.toString() to it.findViewById<TextView>(R.id.alter_item_description).text.toString() }
        assertEquals(listOf("Company News members" to "Send your questions for the town hall", "Engineering members" to "Deploys are frozen from Friday",
            "All organization" to "Read the new travel policy before you book", "All organization" to "The office is closed on Monday for the bank holiday"), shown)
        // The sheet closed takes its screen with it; the page stays, in the type-1 app (no restart at the splash screen).
        ShadowDialog.getLatestDialog().cancel()
        backend.until { alerts.isFinishing }
        assertTrue(alerts.isFinishing)
        assertFalse(page.isFinishing)
        assertEquals(1, App.getAppType())
    }

    @Test
    @Config(qualifiers = "h1000dp") // the sheet shows all four
    fun aCampaignsInfoAlertBarListsTheAlerts() {
        // As in alertsOfAPage, the home screen loads the alert count before the campaign screen
        // opens.
        backend.open(Home_BaseActivity::class.java, Intent(BaseApplication.instance, Home_BaseActivity::class.java))
        backend.until { AppPreferences.getAlertCount() > 0 }
        // The campaign as the campaigns list hands it to its info screen.
        val info = backend.open(InfoCampaignActivity::class.java, Intent(BaseApplication.instance, InfoCampaignActivity::class.java)
            .putExtra("sharedData", """{"campaignId":"cam-1","recipient":"everyone","createdBy":{"name":"Chloe Martin"},"oembed":{"title":"Careers"}}"""))
        // The campaign info screen shows the same alert bar, and it is built here from only the
        // sharedData JSON in the intent.
        val bar = info.findViewById<TextView>(R.id.snackbarTextView)
        assertEquals("4 alerts", bar.text.toString())
        bar.performClick()
        backend.open(AlertsActivity::class.java, StandIn.started(AlertsActivity::class.java))
        backend.until { rows().childCount == 4 }
        assertEquals(4, rows().childCount)
    }

    @Test
    @Config(qualifiers = "h1000dp") // the sheet shows all four
    fun anAlertDismissedInTheSheetIsGoneAtTheBackEndAndTheCountFalls() {
        alertsOfAPage()
        // The lambda reads the alert ids from the back end again on each call, so backend.until
        // sees the list change.
        val alerts = { backend.get("apex/DataServerRO?target=AlertDataServer&action=getAlerts").getJSONObject("result").getJSONArray("listOfItems")
            .let { l -> (0 until l.length()).map { l.getJSONObject(it).getString("alertId") } } }
        StandIn.online()
        // Row 0 is the alert with id alt-4, the one waited on to disappear.
        rows().getChildAt(0).findViewById<View>(R.id.alert_item_dismiss_button).performClick() // the town hall's
        backend.until { "alt-4" !in alerts() }
        // The three left keep their order, the stored count falls from 4 to 3 and the adapter
        // holds 3 items.
        assertEquals(listOf("alt-3", "alt-2", "alt-1"), alerts())
        assertEquals(3, AppPreferences.getAlertCount())
        assertEquals(3, rows().adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "h1000dp") // the sheet shows all four
    fun anAlertsLinkOpensIt() {
        alertsOfAPage()
        // Row 2 is the travel policy alert, whose link row shows only the host.
        val travel = rows().getChildAt(2)
        assertEquals("example.org", travel.findViewById<TextView>(R.id.alter_item_link).text.toString())
        travel.performClick()
        // The row's page script (run on a device, not here) is asked to turn the link into the app's; the app opens its answer.
        val script = shadowOf(travel.findViewById<WebView>(R.id.wb_place_holder_web_view_for_java_script))
        // The tap evaluates a script in the row's hidden WebView that passes the full link to the
        // page's converting function, and the script text is the assertion's failure message.
        assertTrue(script.lastEvaluatedJavascript, script.lastEvaluatedJavascript.startsWith("window.simpplrConvertHrefToJson('https://example.org/travel'"))
        // Robolectric runs no script, so the test plays the callback itself and answers with the
        // plain link.
        script.lastEvaluatedJavascriptCallback.onReceiveValue("https://example.org/travel")
        // The answer reaches the deep-link handler activity as its intent data.
        assertEquals("https://example.org/travel", StandIn.started(DeepLinkHandlerActivity::class.java).data.toString())
    }

    /**
     * A fixed phone-sized configuration gives the layout against which StandIn.untappable judges
     * the buttons.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun likingAPageCountsTheLikeAndShowsTheNewCount() {
        // Ben has liked the page already.
        StandIn.dataServer(backend.server, StandIn.token(backend.server, "ben@example.org"), "ContentDataServer", "like", """{"id":"con-1"}""")
        val view = open()
        val count = { view.findViewById<TextView>(R.id.likeCount).text.toString() }
        // The count starts at 1 because of the like seeded as another user before the page opened.
        backend.until { count() == "1" }

        // At a phone's size back, like, comment, favourite, share, author, the validation's buttons, unpublish and the actions are laid out where a finger
        // can tap them, above the awareness check's sheet; the like icon's tap likes.
        backend.until { view.findViewById<View>(R.id.awarenessSheet).isShown }
        // An empty list means StandIn.untappable reports none of the listed ids.
        assertEquals(emptyList<String>(), StandIn.untappable(view, R.id.backbutton_action, R.id.linearLayoutLike, R.id.likeImageView, R.id.rlSharePost, R.id.linearLayoutComment,
            R.id.lLayoutfavriouite, R.id.userLayout, R.id.dismissContentValidation, R.id.validateButton, R.id.unpublishContentButton, R.id.actionButton))
        // The validation and unpublish buttons read Validate and Unpublish.
        assertEquals(listOf("Validate", "Unpublish"), listOf(R.id.validateButton, R.id.unpublishContentButton).map { view.findViewById<TextView>(it).text.toString() })
        StandIn.tap(view.findViewById(R.id.likeImageView))
        // Waits for the back end to record the second like, then checks the stored count and the
        // shown count.
        backend.until { backend.get("contents/con-1").getJSONObject("result").getInt("likeCount") == 2 }
        assertEquals(2, backend.get("contents/con-1").getJSONObject("result").getInt("likeCount"))
        assertEquals("2", count())
    }

    @Test
    fun favouritingAPageKeepsItAmongTheUsersFavourites() {
        val view = open()
        // Text in the like count marks the content as loaded before the favourite is tapped.
        backend.until { view.findViewById<TextView>(R.id.likeCount).text.isNotEmpty() }
        view.findViewById<View>(R.id.lLayoutfavriouite).performClick()
        backend.until { backend.get("contents/con-1").getJSONObject("result").optBoolean("isFavorited") }
        assertEquals(true, backend.get("contents/con-1").getJSONObject("result").optBoolean("isFavorited"))
        // The favourite image's tag holds enabled or disabled, and the test reads that state from
        // the tag.
        assertEquals("enabled", view.findViewById<View>(R.id.favriouiteImage).tag)
    }

    /** [id], a must-read, opened as [contentType]: its must-read button confirms it read, and the back end keeps it. */
    private fun confirmMustRead(contentType: String, id: String, site: String) {
        // Marks the content as a must-read at the back end before opening, so the screen offers
        // the must-read button.
        StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "update", """{"id":"$id","isMustRead":true}""")
        val view = backend.open(DetailActivity_All::class.java, Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", contentType).putExtra("contentId", id).putExtra("siteId", site)).window.decorView
        val button = view.findViewById<View>(R.id.mustReadButton)
        backend.until { button.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // Waits for both the hidden button and the back end's hasRead flag, since either may come
        // first.
        backend.until { button.visibility == View.GONE && backend.get("contents/$id").getJSONObject("result").getBoolean("hasRead") }
        assertEquals(true, backend.get("contents/$id").getJSONObject("result").getBoolean("hasRead"))
        assertEquals(View.GONE, button.visibility) // gone once read
    }

    @Test
    fun aMustReadConfirmedOnThePageOrAnEventIsKeptAsRead() {
        confirmMustRead("PageDetail", "con-1", "sit-1")
        confirmMustRead("EventDetail", "con-3", "sit-3")
    }

    @Test
    fun favouritingAFileFromItsScreenIsKept() {
        // File details are opened with the fileid extra and an intranet context instead of a
        // content id.
        val view = backend.open(DetailActivity_All::class.java, Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "FileDetail").putExtra("fileid", "fil-1").putExtra("context", "intranet")).window.decorView
        val star = view.findViewById<View>(R.id.favriouiteImage)
        // The disabled tag shows the file loaded without a favourite, so the tap below turns it
        // on.
        backend.until { star.tag == "disabled" }
        StandIn.online()
        view.findViewById<View>(R.id.lLayoutfavriouite).performClick()
        backend.until { backend.get("files/fil-1").getJSONObject("result").optBoolean("isFavorited") }
        assertEquals(true, backend.get("files/fil-1").getJSONObject("result").optBoolean("isFavorited"))
        assertEquals("enabled", star.tag)
    }

    @Test
    fun unpublishingAPageFromItsScreenIsKept() {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-1").putExtra("siteid", "sit-1")
        val screen = backend.open(DetailActivity_All::class.java, intent)
        val view = screen.window.decorView
        backend.until { view.findViewById<TextView>(R.id.likeCount).text.isNotEmpty() }
        StandIn.online()
        view.findViewById<View>(R.id.unpublishContentButton).performClick()
        // The activity's result intent gets a data extra once the unpublish is answered, and that
        // is the wait condition here.
        backend.until { shadowOf(screen).resultIntent?.hasExtra("data") == true }
        assertEquals("unpublished", backend.get("contents/con-1").getJSONObject("result").getString("status"))
    }

    /** Album con-5's attachment screen, as its add popup's [item] opens it once the user allows [permission]. */
    private fun albumAttachment(permission: String, item: Int): AlbumAttachmentActivity {
        shadowOf(BaseApplication.instance).grantPermissions(permission)
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-5").putExtra("siteid", "sit-3")
        val page = backend.open(DetailActivity_All::class.java, intent)
        val view = page.window.decorView
        backend.until { view.findViewById<TextView>(R.id.titleName).text.isNotEmpty() }
        // The title's action button opens a popup window, and the given item id is clicked in that
        // window's content view.
        view.findViewById<View>(R.id.titleActionButton).performClick()
        backend.until { shadowOf(BaseApplication.instance).latestPopupWindow != null }
        shadowOf(BaseApplication.instance).latestPopupWindow.contentView.findViewById<View>(item).performClick()
        // That click starts the attachment activity, whose intent is recorded on the page's shadow
        // and opened by hand.
        return backend.open(AlbumAttachmentActivity::class.java, shadowOf(page).nextStartedActivity)
    }

    /**
     * Titles of album con-5's media in back-end order, where the fixture album starts with two
     * items.
     */
    private fun albumTitles() = backend.get("v1/albums/con-5/media").getJSONObject("result").getJSONArray("listOfItems").let { l -> (0 until l.length()).map { l.getJSONObject(it).optString("title") } }

    @Test
    fun aPhotoPickedInAnAlbumsAttachmentScreenIsAddedToTheAlbum() {
        val attach = albumAttachment(android.Manifest.permission.READ_MEDIA_IMAGES, R.id.selectphotosid)
        // The attachment screen's view model is bound to album con-5.
        assertEquals("con-5", (attach.binding.viewModel as AlbumMediaViewModel).albumId)
        // The gallery hands back a photo.
        val app = BaseApplication.instance
        // Writes a 40 by 30 PNG under the cache's shared folder so FileProvider can give out a
        // content URI for it.
        val photo = java.io.File(app.cacheDir, "shared/stall.png").also { it.parentFile!!.mkdirs(); javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, 1), "png", it) }
        // The URI uses the provider authority formed from the package name plus .provider.
        val picked = Intent().setData(androidx.core.content.FileProvider.getUriForFile(app, app.packageName + ".provider", photo))
        StandIn.online()
        // Plays the gallery by returning RESULT_OK with that URI as data to the intent the screen
        // started for a result.
        shadowOf(attach).receiveResult(shadowOf(attach).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, picked)
        backend.until { "stall.png" in albumTitles() }
        // The picked file's name becomes the new media's title, after the album's two earlier
        // items.
        assertEquals(listOf("Boat race", "Prize giving", "stall.png"), albumTitles())
    }

    /** Rates the content on [view] the third answer with a note: its form goes and its line shows the answer with its date (its text). */
    private fun rate(view: View): String {
        // Waits for all five option rows before choosing the third one, at index 2.
        val options = view.findViewById<RecyclerView>(R.id.optionsRecycerView)
        val response = view.findViewById<TextView>(R.id.yourResponseWithDateTextview)
        backend.until { options.childCount == 5 }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(options.visibility, response.visibility))
        assertFalse(view.findViewById<View>(R.id.viewResultsButton).isShown) // no blank "view results" that does nothing
        StandIn.online()
        options.getChildAt(2).performClick()
        // Choosing an option opens a feedback dialog, taken as the latest dialog, where the note
        // is typed and submitted.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.sentimentFeedbackInput).setText("Clear")
        sheet.findViewById<View>(R.id.sentimentSubmitButton).performClick()
        backend.until { response.visibility == View.VISIBLE }
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(options.visibility, response.visibility))
        // The third option's label contains Somewhat, and the line ends with the current year from
        // its date. The line itself is the failure message.
        assertTrue(response.text.toString(), response.text.contains("Somewhat") && response.text.endsWith(java.time.Year.now().toString()))
        // Returned so that a later open can compare its line with this one.
        return response.text.toString()
    }

    @Test
    fun aPhotoTakenWithTheCameraInAnAlbumsAttachmentScreenIsAddedToTheAlbum() {
        val attach = albumAttachment(android.Manifest.permission.CAMERA, R.id.takepictureid)
        // The camera writes its picture where it was asked to and answers OK with no data.
        val camera = shadowOf(attach).nextStartedActivityForResult.intent
        val output = camera.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // Writes a JPEG to that URI through the content resolver, standing in for the camera.
        attach.contentResolver.openOutputStream(output)!!.use { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, 1), "jpg", it) }
        StandIn.online()
        // RESULT_OK comes with null data, so the screen must use the output URI it asked for.
        shadowOf(attach).receiveResult(camera, android.app.Activity.RESULT_OK, null)
        backend.until { albumTitles().size == 3 }
        // The new title is the output URI's last path segment, the file name.
        assertEquals(listOf("Boat race", "Prize giving", output.lastPathSegment), albumTitles())
    }

    @Test
    fun aRatingGivenOnAPageOrAnEventIsKeptItsFormGoesAndItsLineShowsWithItsDateAlsoWhenOpenedAgain() {
        // Each pass rates the content, checks the stored rating, finishes the screen and opens the
        // same content again.
        for ((type, id, site) in listOf(Triple("PageDetail", "con-1", "sit-1"), Triple("EventDetail", "con-3", "sit-3"))) {
            val content = { backend.open(DetailActivity_All::class.java, Intent(BaseApplication.instance, DetailActivity_All::class.java)
                .putExtra("contentType", type).putExtra("contentId", id).putExtra("siteid", site)) }
            val rated = content()
            val line = rate(rated.window.decorView)
            // The back end stores the third option as rating 3.
            assertEquals(3, backend.get("v1/sentiment/$id").getInt("rating"))
            rated.finish()
            // Opened again: the reader's rating shows with its date, and no second one is asked for.
            val view = content().window.decorView
            val response = view.findViewById<TextView>(R.id.yourResponseWithDateTextview)
            backend.until { response.visibility == View.VISIBLE }
            assertEquals(listOf(View.GONE, View.VISIBLE), listOf(view.findViewById<View>(R.id.optionsRecycerView).visibility, response.visibility))
            assertEquals(line, response.text.toString()) // as right after the rating
        }
    }

    /** Content [id] of site [site] opened as [type] from its id. */
    private fun content(type: String, id: String, site: String) = backend.open(DetailActivity_All::class.java,
        Intent(BaseApplication.instance, DetailActivity_All::class.java).putExtra("contentType", type).putExtra("contentId", id).putExtra("siteid", site))

    @Test
    fun showAllListsAPagesAndAnEventsFilesWithTheirCountAFileTapOpensItAndItShowsOnlyWhereThereAreFiles() {
        // The holiday policy is attached to the picnic too (its organiser's edit).
        backend.post("contents/con-3", """{"listOfFiles":${backend.get("contents/con-1").getJSONObject("result").getJSONArray("listOfFiles")}}""", "PATCH")
        for ((type, id, site) in listOf(Triple("PageDetail", "con-1", "sit-1"), Triple("EventDetail", "con-3", "sit-3"))) {
            val screen = content(type, id, site)
            val showAll = screen.findViewById<View>(R.id.showallTextView)
            backend.until { showAll.visibility == View.VISIBLE }
            // Neither item is a must-read here, so the must-read button stays gone.
            assertEquals(View.GONE, screen.findViewById<View>(R.id.mustReadButton).visibility) // no must-read, no must-read button
            showAll.performClick()
            // Show all adds an AttachedFilesFragment, and the test waits for it to be resumed
            // before reading its view.
            backend.until { screen.supportFragmentManager.fragments.any { it is AttachedFilesFragment && it.isResumed } }
            val files = screen.supportFragmentManager.fragments.filterIsInstance<AttachedFilesFragment>().single().requireView()
            // The header is the attached-files title string followed by the count in brackets,
            // here (1).
            assertEquals(screen.getString(R.string.screen_title_attached_files) + " (1)", files.findViewById<TextView>(R.id.textviewHeader).text.toString())
            val rows = files.findViewById<RecyclerView>(R.id.filesRecyclerView)
            backend.until { rows.childCount == 1 }
            rows.getChildAt(0).performClick()
            // The row's tap starts a detail activity for the file, opened by hand from the
            // recorded intent.
            val file = backend.open(DetailActivity_All::class.java, shadowOf(screen).nextStartedActivity)
            val detail = file.supportFragmentManager.fragments.single() as Files_Detail_Activity
            // A set title marks the file detail as loaded.
            backend.until { detail.title != null }
            assertEquals("Holiday policy.pdf", detail.headerText!!.text.toString())
            file.finish()
            // The back button removes the files fragment and must leave the screen open.
            files.findViewById<View>(R.id.backbutton_action).performClick() // back to the page
            backend.until { screen.supportFragmentManager.fragments.none { it is AttachedFilesFragment } }
            assertFalse(screen.isFinishing)
        }
        // An album with no files shows no "Show all".
        val album = content("PageDetail", "con-5", "sit-3")
        backend.until { album.findViewById<TextView>(R.id.titleName).text.isNotEmpty() }
        // Album con-5 has no files, so its Show all stays gone.
        assertEquals(View.GONE, album.findViewById<View>(R.id.showallTextView).visibility)
    }

    @Test
    fun theShowMoreStripShowsOnlyWhereMoreOfAnAlbumIsLeftAndItsTapShowsTheRest() {
        val page = content("PageDetail", "con-1", "sit-1")
        backend.until { page.findViewById<TextView>(R.id.titleName).text.isNotEmpty() }
        // The page con-1 shows no show-more strip.
        assertEquals(View.GONE, page.findViewById<View>(R.id.albumShowMore).visibility)
        // The album starts with two items, and these 23 posts make 25, described Photo 3 to Photo
        // 25.
        repeat(23) { backend.post("v1/albums/con-5/media", """{"fileContentDocId":"fil-3","fileDescription":"Photo ${it + 3}"}""") } // 25 in all
        val album = content("PageDetail", "con-5", "sit-3")
        val shown = (album.supportFragmentManager.fragments.single() as PageDetailFragment).albumAdapter!!.albumMediaList
        val more = album.findViewById<View>(R.id.albumShowMore)
        // 24 of the 25 items show at first, so one is left and the strip must show.
        backend.until { shown.size == 24 }
        assertEquals(View.VISIBLE, more.visibility)
        assertEquals("Show more", (more as TextView).text.toString())
        more.performClick()
        backend.until { shown.size == 25 }
        // After the tap all 25 show and none is left, so the strip hides.
        assertEquals(View.GONE, more.visibility)
    }

    @Test
    fun aSubmittedPageRejectedFromItsScreenIsRejected() {
        // Sets the page to submitted so that its reject button is offered.
        StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "update", """{"id":"con-1","status":"submitted"}""")
        val view = open()
        backend.until { view.findViewById<TextView>(R.id.likeCount).text.isNotEmpty() }
        view.findViewById<View>(R.id.rejectButton).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Rejecting asks for confirmation in a framework AlertDialog, accepted above, and the back
        // end's status then turns to rejected.
        backend.until { backend.get("contents/con-1").getJSONObject("result").getString("status") == "rejected" }
        assertEquals("rejected", backend.get("contents/con-1").getJSONObject("result").getString("status"))
    }

    @Test
    fun aPendingPageOpenedForModerationShowsApproveAndRejectAndItsApproveIsKept() {
        // A page awaits the moderation of Ada, its site's owner; her notification opens it for approval.
        StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "update", """{"id":"con-1","status":"pending"}""")
        // The showApprovreject extra opens the pending page for moderation, which shows approve
        // and reject.
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java).putExtra("contentType", "PageDetail")
            .putExtra("contentId", "con-1").putExtra("siteid", "sit-1").putExtra("showApprovreject", true)
        val view = backend.open(DetailActivity_All::class.java, intent).window.decorView
        val approve = view.findViewById<View>(R.id.approveButton)
        backend.until { approve.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.rejectButton).visibility)
        StandIn.online()
        approve.performClick()
        backend.until { backend.get("contents/con-1").getJSONObject("result").getString("status") == "published" }
        assertEquals("published", backend.get("contents/con-1").getJSONObject("result").getString("status"))
        // Once the page is approved its status is published, the approve button hides and a dialog
        // titled Content approved shows.
        assertEquals(View.GONE, approve.visibility)
        assertEquals("Content approved", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message_title).text.toString())
    }

    @Test
    fun theAwarenessCheckAnsweredOnThePageIsKept() {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-1").putExtra("siteid", "sit-1")
        val page = backend.open(DetailActivity_All::class.java, intent)
        // Keeps the fragment's awareness view model so its submit status can be checked after
        // answering.
        val check = (page.supportFragmentManager.fragments.single() as PageDetailFragment).getViewModelInstance()
        val view = page.window.decorView
        backend.until { view.findViewById<View>(R.id.awarenessSheet).visibility == View.VISIBLE }
        assertEquals("I have read and understood this content", view.findViewById<TextView>(R.id.awarenessQuestion).text.toString())
        val options = view.findViewById<RecyclerView>(R.id.awarenessOptions)
        // There are two options, and index 0 is Yes, whose option id at the back end is awo-1.
        backend.until { options.childCount == 2 }
        StandIn.online()
        options.getChildAt(0).performClick() // Yes
        view.findViewById<View>(R.id.awarenessSubmit).performClick()
        val taken = { backend.get("v1/awareness/con-1/participation") }
        // Waits for hasParticipated at the back end and for the view model's submit status to
        // equal SUCCESS.
        backend.until { taken().optBoolean("hasParticipated") && check.submitStatus.value == app.media.SUCCESS } // and kept on the device
        assertEquals("awo-1", taken().getJSONObject("response").getJSONArray("answers").getJSONObject(0).getJSONArray("optionIds").getString(0))
    }

    @Test
    fun aPullToRefreshOfAPageThatFailedToLoadHoldsItsCheckOnce() {
        // The content fetch fails with 503 until healed, and the wait is for the awareness
        // questions and a base signal from the failed load.
        backend.server.fail("ContentDataServer&action=get", 503)
        val page = backend.open(DetailActivity_All::class.java, Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-1").putExtra("siteid", "sit-1"))
        val screen = page.supportFragmentManager.fragments.single() as PageDetailFragment
        val check = screen.getViewModelInstance()
        backend.until { check.questionList.isNotEmpty() && screen.viewModel.baseSignal.value != null }
        backend.server.heal("ContentDataServer&action=get")
        var loads = 0
        // Counts emissions of the awareness-enabled live data. If a value is already set,
        // observeForever delivers it at once, and that delivery is counted too.
        check.awarenessEnableLiveData.observeForever { loads++ }
        // Calls the pull-to-refresh handler directly instead of playing a swipe.
        page.findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout).onRefresh()
        backend.until { screen.viewModel.isContentLoaded && loads == 2 }
        // After the refresh the question list holds awq-1 once, with no copy added by the second
        // load.
        assertEquals(listOf("awq-1"), check.questionList.map { it.id })
    }

    @Test
    fun aPageSharedFromItsScreenIsPostedOnThePageInTheFeed() {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-1").putExtra("siteid", "sit-1")
        val page = backend.open(DetailActivity_All::class.java, intent)
        val screen = page.supportFragmentManager.fragments.single() as PageDetailFragment
        // canInteract is the sign that the page's actions can be used.
        backend.until { screen.canInteract }
        page.window.decorView.findViewById<View>(R.id.rlSharePost).performClick()
        val composer = backend.open(WritePostActivity::class.java, shadowOf(page).nextStartedActivity)
        composer.inputText.setText("Worth a read")
        composer.postButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backend.until { composer.isFinishing }
        // A home feed fragment is added to a bare FragmentActivity with commitNow, so it is
        // attached before the wait for its items.
        val feed = FeedFragment.newInstance("", "me", NavigationTab.HOME, "", "", "")
        backend.open(FragmentActivity::class.java, Intent(BaseApplication.instance, FragmentActivity::class.java)).supportFragmentManager
            .beginTransaction().add(android.R.id.content, feed).commitNow()
        backend.until { feed.feedItems.any { (it as FeedItem).body == "<p>Worth a read</p>" } }
        // The shared post's postedOn title is the page's title.
        assertEquals("Welcome to the intranet", (feed.feedItems.first { (it as FeedItem).body == "<p>Worth a read</p>" } as FeedItem).postedOn.title)
    }

    /** A must-read event with a file (type 1): its must-read button, RSVP Yes and No, "Add to calendar" and its "Show all"s say what they do. */
    @Test
    fun aMustReadEventsButtonsAndShowAllsSayWhatTheyDo() {
        // Makes the event a must-read and gives it con-1's file, so its must-read button and its
        // files' Show all appear.
        StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "update", """{"id":"con-3","isMustRead":true}""")
        backend.post("contents/con-3", """{"listOfFiles":${backend.get("contents/con-1").getJSONObject("result").getJSONArray("listOfFiles")}}""", "PATCH")
        val screen = content("EventDetail", "con-3", "sit-3")
        val ids = listOf(R.id.mustReadButton, R.id.rsvpYesTextView, R.id.rsvpNoTextView, R.id.addToCalenderTextView, R.id.showallTextView, R.id.showallTextViewOrganizers, R.id.showallTextViewAttanding)
        // Waits only for the first five ids to show, while the organizers' and attendees' Show all
        // are checked only for their text.
        backend.until { ids.take(5).all { screen.findViewById<View>(it).isShown } }
        assertEquals(listOf("Mark as read", "Yes", "No", "Add to calendar", "Show all", "Show all", "Show all"), ids.map { screen.findViewById<TextView>(it).text.toString() })
        // Its Maybe says so too; Maybe and the author are laid out where a finger can tap them.
        assertEquals("Maybe", screen.findViewById<TextView>(R.id.rsvpMaybeTextView).text.toString())
        // StandIn.untappable must report neither Maybe nor the author area.
        assertEquals(emptyList<String>(), StandIn.untappable(screen.window.decorView, R.id.rsvpMaybeTextView, R.id.userLayout))
    }

    /** A page's comment count shows its comments (Ben's) and follows one written in its comments screen. */
    @Test
    fun aPagesCommentCountShowsItsCommentsAndFollowsANewOne() {
        // A comment seeded as another user gives the page one comment before it opens.
        StandIn.dataServer(backend.server, StandIn.token(backend.server, "ben@example.org"), "FeedDataServer", "postTextPost",
            """{"feedElementType":"content","subjectId":"con-1","textBody":"<p>Clear, thanks</p>"}""")
        val page = backend.open(DetailActivity_All::class.java, Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-1").putExtra("siteid", "sit-1"))
        val count = page.findViewById<TextView>(R.id.commentCount)
        backend.until { count.text.toString() == "1" }
        assertEquals(listOf("1", View.VISIBLE), listOf(count.text.toString(), count.visibility))
        page.findViewById<View>(R.id.linearLayoutComment).performClick()
        val feed = backend.open(FeedBaseActivity::class.java, shadowOf(page).nextStartedActivity).overlayFragment as FeedFragment
        // Two items are the write row and the seeded comment.
        backend.until { feed.feedItems.size == 2 }
        feed.recyclerView.run { measure(0, 0); layout(0, 0, 480, 800) } // the write row laid out, then tapped
        feed.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_write_post).performClick()
        val composer = backend.open(WritePostActivity::class.java, shadowOf(feed.requireActivity()).nextStartedActivity)
        composer.inputText.setText("Me too")
        composer.postButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the post result and for the count to move from 1, so the still-open page's
        // count has followed the new comment.
        backend.until { composer.writePostViewModel.postResult.value != null && count.text.toString() != "1" }
        assertEquals("2", count.text.toString())
    }
}
