/*
 * Runs the type-1 feed, home, composer and post screens under Robolectric against a back end that
 * is started fresh for each test and signed in as usr-1. Retrofit is shadowed onto the main
 * thread, so the until helper idles the looper until a condition holds, and it rethrows any crash
 * caught on another thread. Most tests act through the UI (clicks, sheets, alert dialogs, activity
 * results) and then check the result twice: first on the open screen, then as the server keeps it,
 * through a newly opened feed or post screen or a direct OkHttp call. Shared helpers open feeds
 * and posts, build the composer and tap options sheets, so every test takes the same steps.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import app.context.BaseApplication
import java.io.File
import org.robolectric.shadows.ShadowLooper
import testrun.MainThreadRetrofit
import org.robolectric.annotation.Config
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.media.StandIn
import app.ui.NavigationTab
import app.homemodel.HomeTileData
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment
import app.hometiles.TilesContentViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFeedAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyHolder
import com.simpplr.cb.envestnet.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.SessionStore
import com.oblalin.aurora.sfcore.navigation_drawer.feed.MediaPicker
import stubs.backend.BackendServer
import app.feed.viewholder.NominationFeedViewHolder
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorNominationsFragment
import feed.recognition.FeedRecognitionViewHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** The type-1 feed jobs, through the app's feed and post screens, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class FeedJobsTest {
    /**
     * One server per test, replaced in start and stopped in stop, so one test's posts, likes and
     * deletions never reach another's.
     */
    private lateinit var server: BackendServer
    /**
     * Bearer token of the class's sign-in, used by StandIn.dataServer calls that change the
     * server's data while a screen is not looking.
     */
    private lateinit var token: String
    /**
     * Set from any thread by the default uncaught-exception handler; until checks it on every idle
     * step and throws it on the test thread.
     */
    private var crash: Throwable? = null

    @Before
    fun start() {
        // Mixpanel's crash handler ends the JVM; a crash on another thread fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        // Port 0 lets the system pick a free port; baseUrl gives the real address to the direct
        // OkHttp calls.
        server = BackendServer.start(0)
        StandIn.freshStores()
        token = StandIn.signIn(server, appType = 1)
        // Set by hand after signIn, so it must match whoever is signed in; bensReplyOption changes
        // it to usr-2 when it signs in another user.
        SessionStore.peopleId = "usr-1" // Ada's, as her sign-in keeps it
    }

    /**
     * SessionStore outlives a single test in the same JVM, so the two values this class may set
     * are reset after every test, even when only one test set brandColor.
     */
    @After
    fun stop() {
        SessionStore.peopleId = null
        SessionStore.brandColor = null
        server.stop()
    }

    /**
     * Stops idling as soon as a crash is recorded or done holds. A recorded crash is thrown first,
     * so a failing background callback fails the test with its own exception. Otherwise the last
     * assertTrue turns an idle loop that ended without done holding into a "timed out" failure.
     */
    private fun until(done: () -> Boolean) {
        StandIn.idleUntil { crash != null || done() }
        crash?.let { throw it }
        assertTrue("timed out", done())
    }

    /** The home feed (or a site's) as the feed screen shows it. */
    private fun openFeed(siteId: String = "", tab: NavigationTab = if (siteId.isEmpty()) NavigationTab.HOME else NavigationTab.SITE): FeedFragment {
        // A plain FragmentActivity is enough to host the fragment, with no navigation around it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The site id and tab come from the caller. An empty siteId picks the HOME tab by default,
        // any other picks SITE, and the FAVORITE tab has to be passed in.
        val fragment = FeedFragment.newInstance(siteId, "me", tab, "", "", "")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Item 0 is the write-post row (see theHomeFeedListsThePostsWithTheirText), so a size
        // above 1 means at least one post has loaded.
        until { fragment.feedItems.size > 1 }
        fragment.recyclerView.measure(0, 0)
        // A 5000 px height lays out every seeded row, so the child at index i is the row of
        // feedItems[i] as long as nothing has scrolled.
        fragment.recyclerView.layout(0, 0, 1080, 5000)
        return fragment
    }

    /**
     * first throws if no FeedItem has the id, so callers fail at once on a missing post rather
     * than acting on the wrong row.
     */
    private fun FeedFragment.post(id: String) = feedItems.first { (it as? FeedItem)?.id == id } as FeedItem

    /** A post's screen (the one a feed row opens). */
    private fun openPost(id: String, shown: (ReplyFragment) -> Boolean = { it.feedItem != null }): ReplyFragment {
        // Opens the same screen a feed row opens: FeedBaseActivity with the post's id as the
        // feedId extra.
        val intent = Intent(ApplicationProvider.getApplicationContext(), FeedBaseActivity::class.java).putExtra("feedId", id)
        val activity = Robolectric.buildActivity(FeedBaseActivity::class.java, intent).setup().get()
        // The post screen is the activity's overlay fragment; the cast fails if the activity
        // showed something else.
        val fragment = activity.overlayFragment as ReplyFragment
        // The default condition waits for the post itself; for a post that does not exist the
        // caller waits for the no-results text instead.
        until { shown(fragment) }
        return fragment
    }

    @Test
    fun theHomeRefreshedShowsEachSectionTheServerFills() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The home comes from the app's own factory, as the home tab creates it, and not from a
        // constructor.
        val home = app.survey.handlers.AppComponent.newHomeFragment("", null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // Waits for the first load's four batches before refreshing, so the refresh's results are
        // not mixed with the first load's.
        until { home.viewModel.batchedModels.size == 4 }
        home.viewModel.loadHome(true) // as a pull to refresh does: the batches in turn
        // refreshing turning false marks the end of the refresh's batches; only then are the
        // sections read.
        until { home.viewModel.refreshing.value == false }
        // Carousel, recommended and popular, latest, upcoming events; no must-reads are set.
        assertEquals(listOf(true, false, false, true, true, true), home.viewModel.items.take(6).map { it.isDataAvailable() })
    }

    @Test
    fun theHomeWithoutTilesListsTheLatestContents() {
        // The org has no home tiles on mobile: the home tab opens the plain home.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // An empty siteId in the arguments makes this the organisation's home rather than a
        // site's.
        val home = HomeFragment().apply { arguments = android.os.Bundle().apply { putString("siteId", "") } }
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val list = home.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The list is re-measured and laid out at an exact 1080 by 20000 px before each read, so
        // rows bound after data arrive are laid out and their texts can be read.
        fun shown(): List<String> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            return StandIn.texts(list)
        }
        until { shown().containsAll(listOf("Welcome to the intranet", "Summer picnic")) }
        screen.pause().stop().destroy() // its event-bus subscriptions go with it
    }

    /** The home's rows (laid out) for app type [appType], once [shown] holds of the home and its rows. */
    private fun tiledHome(appType: Int = 2, shown: (HomeNewFragment, List<RecyclerView.ViewHolder>) -> Boolean): List<RecyclerView.ViewHolder> {
        // Type 2 needs its own sign-in on top of the class's type-1 one. Type 1 reuses the
        // existing session, which is why callers that loop over both types run type 1 first.
        if (appType == 2) StandIn.signIn(server, appType = 2)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = app.survey.handlers.AppComponent.newHomeFragment("", null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // This home's list has the id recyclerView, not the recycler_view of the plain home.
        val list = home.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun rows(): List<RecyclerView.ViewHolder> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            // Returns the holders of every laid-out child in screen order, so callers can check
            // the kind and text of each row.
            return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
        }
        // Rows are re-laid out on each check, so the condition sees rows bound after their data
        // arrive; the final call lays them out once more for the caller.
        until { shown(home, rows()) }
        return rows()
    }

    @Test
    fun theTypeTwoHomeShowsTheTilesTheOrgSetWithTheirContents() {
        // Waits for both: at least two tiles with data in the view model, and exactly two tile
        // rows on screen. The single() calls below therefore find one content tile and one events
        // tile.
        val rows = tiledHome { home, rows -> home.viewModel.items.count { it is HomeTileData && it.isDataAvailable() } >= 2 && rows.count { it is TilesContentViewHolder || it is app.hometiles.UpcomingEventsViewHolder } == 2 }
        val tile = rows.filterIsInstance<TilesContentViewHolder>().single() // the org's "latest" content tile
        assertTrue(StandIn.texts(tile.itemView).containsAll(listOf("Summer picnic", "Welcome to the intranet", "Team day photos")))
        assertTrue("Quarterly town hall" in StandIn.texts(rows.filterIsInstance<app.hometiles.UpcomingEventsViewHolder>().single().itemView))
    }

    @Test
    fun theTypeTwoHomesNewColleaguesTileListsTheNewColleague() {
        val rows = tiledHome { _, rows -> rows.any { it is app.hometiles.NewHireViewHolder && "Dev Patel" in StandIn.texts(it.itemView) } }
        // More than one new-hire style row may be shown, so the tile is picked by its title.
        val tile = StandIn.texts(rows.filterIsInstance<app.hometiles.NewHireViewHolder>().single { "New colleagues" in StandIn.texts(it.itemView) }.itemView)
        assertTrue(tile.contains("New colleagues") && !tile.contains("Ada Lovelace")) // the tile's title, and only the new hire
    }

    @Test
    fun aNewColleagueTappedInTheHomesTileOpensTheirProfileOnBothTypes() {
        // Order matters: tiledHome signs in as type 2 on the second pass and nothing signs back,
        // so type 1 has to run first on the class's sign-in.
        for (type in listOf(1, 2)) {
            val tile = tiledHome(type) { _, rows -> rows.any { it is app.hometiles.NewHireViewHolder && "Dev Patel" in StandIn.texts(it.itemView) } }
                .filterIsInstance<app.hometiles.NewHireViewHolder>().single { "Dev Patel" in StandIn.texts(it.itemView) }.binding.recyclerView
            (0 until tile.childCount).map { tile.getChildAt(it) }.single { "Dev Patel" in StandIn.texts(it) }.performClick()
            // The started profile screen must carry usr-4 as peopleId; usr-4 is the colleague
            // named in the tile.
            assertEquals("usr-4", StandIn.started(DetailActivity_All::class.java).getStringExtra("peopleId"))
        }
    }

    @Test
    fun theHomeFeedListsThePostsWithTheirText() {
        val feed = openFeed()
        // Row 0 is the composer row, not a post; the posts follow it.
        assertEquals("writepost", (feed.feedItems[0] as FeedItem).postType)
        // Compared as a set, because only which posts are shown is checked here, not their order.
        assertEquals(setOf("fee-1", "fee-2", "fee-3", "fee-4", "fee-5"), feed.feedItems.drop(1).map { (it as FeedItem).id }.toSet())
        // The child index is 1 plus the post's place among the posts, because of the composer row
        // at 0.
        val row = feed.recyclerView.getChildAt(1 + feed.feedItems.drop(1).indexOfFirst { (it as FeedItem).id == "fee-2" })
        assertEquals("Who is coming to the summer picnic?", row.findViewById<TextView>(R.id.feedPostBody).text.toString().trim())
    }

    @Test
    fun scrollingToTheEndOfTheHomeFeedShowsItsNextPage() {
        // With the seed's 5, 17 posts: a page of 16, then 1.
        repeat(12) { StandIn.dataServer(server, token, "FeedDataServer", "postTextPost", """{"feedElementType":"news","subjectId":"me","textBody":"<p>Note $it</p>"}""") }
        // 17 items = the write-post row plus a first page of 16 posts; the 17th post is left for
        // the next page.
        val feed = openFeed()
        assertEquals(17, feed.feedItems.size)
        // At 1000 px the list is shorter than its rows, so a large scrollBy reaches the end. The
        // feed answers that by loading the next page, and its one post brings the count from 17 to
        // 18.
        feed.recyclerView.layout(0, 0, 1080, 1000)
        feed.recyclerView.scrollBy(0, 100000)
        until { feed.feedItems.size == 18 }
    }

    /** The post as the server now gives it to the signed-in user (JSON). */
    private fun onServer(id: String): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "apex/DataServerRO?target=FeedDataServer&action=getFeed")
        .header("Authorization", "Bearer " + SessionStore.accessToken)
        .post(FormBody.Builder().add("data", """{"feedElementId":"$id"}""").build()).build()).execute().use { it.body!!.string() }

    /**
     * Deletes a post without the app knowing, so the app's next call about that post fails on the
     * server; the like and reply failure tests use this.
     */
    private fun deleteOnServer(id: String) = StandIn.dataServer(server, token, "FeedDataServer", "delete", """{"id":"$id"}""")

    private fun compose(from: String = "homefeed", siteId: String = ""): WritePostActivity {
        // The extra keys are written as the composer expects them; from is "homefeed" or
        // "siteFeed" in these tests.
        val intent = Intent(ApplicationProvider.getApplicationContext(), WritePostActivity::class.java)
            .putExtra("coming_form", from).putExtra("siteId", siteId)
        return Robolectric.buildActivity(WritePostActivity::class.java, intent).setup().get()
    }

    @Test
    fun aWrittenPostShowsInTheOpenFeedAtOnceAndInTheFeedReadNext() {
        // The feed is opened before composing, so the new post has an open feed to appear in
        // without a reload.
        val home = openFeed()
        val composer = compose()
        composer.inputText.setText("Lunch is on me today")
        composer.postButton.performClick()
        // Without a mention the composer asks first; the user posts anyway.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Once the composer finishes, the post is already the first row under the composer row,
        // which is child 1 after laying the list out again.
        until { composer.isFinishing }
        home.recyclerView.layout(0, 0, 1080, 5000)
        assertEquals("Lunch is on me today", home.recyclerView.getChildAt(1).findViewById<TextView>(R.id.feedPostBody).text.toString().trim())
        // Waits for the server's answer before reading a new feed, because the open feed may show
        // the post before the server has it.
        until { composer.writePostViewModel.postResult.value != null }
        // The server keeps the body as an HTML paragraph, not as the plain text typed.
        assertTrue(openFeed().feedItems.any { (it as FeedItem).body == "<p>Lunch is on me today</p>" })
    }

    @Test
    fun theReviewPromptShowsAfterAPostOnceItsIntervalHasPassed() {
        openFeed()
        fun post(text: String) {
            val composer = compose()
            composer.inputText.setText(text)
            composer.postButton.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            until { composer.isFinishing }
        }
        // The first post must not prompt; the dialog check below expects no alert dialog at all.
        post("First day here")
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
        // A month on: the day the app first looked is 31 days back.
        val store = database.DatabaseManager.getInstance()
        // Moves the stored date back by 31 × 86,400,000 ms = 2,678,400,000 ms. It is read through
        // the Date(String) parse and written back in Date.toString form, the same form it is read
        // in, so the next post finds the interval passed.
        store.saveValue("lastPromptDate", java.util.Date(java.util.Date(store.getValue("lastPromptDate")).time - 31 * 86400000L).toString())
        post("A month in")
        // The expected message is the app's own review string filled with the app name, so the
        // check follows the string resources.
        assertEquals(BaseApplication.instance.getString(R.string.rate_review_playstore_message, BaseApplication.instance.getString(R.string.app_name)),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun anEventSharedFromItsScreenIsPostedOnTheEventInTheFeed() {
        SessionStore.brandColor = "#1A73E8" // the org's, as its sign-in keeps it
        // This screen's extras spell the site key siteid, in lower case.
        val intent = Intent(ApplicationProvider.getApplicationContext(), DetailActivity_All::class.java)
            .putExtra("contentType", "EventDetail").putExtra("contentId", "con-4").putExtra("siteid", "sit-1")
        val page = Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup().get()
        val event = page.supportFragmentManager.fragments.filterIsInstance<EventDetailFragment>().single()
        // The event must be loaded before sharing, so the share has an event to carry.
        until { event.result.title != null }
        page.window.decorView.findViewById<View>(R.id.rlSharePost).performClick()
        // The composer is started from the intent the event screen launched, so it carries the
        // event the post is attached to.
        val composer = Robolectric.buildActivity(WritePostActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        composer.inputText.setText("Worth a read")
        composer.postButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { composer.isFinishing }
        val banner = page.window.decorView.findViewById<TextView>(R.id.tv_sub_title) // the event screen confirms the share
        assertEquals(page.getString(R.string.share_event_success), banner.text.toString())
        assertEquals(View.VISIBLE, banner.visibility)
        // The new feed is read from the server, and postedOn ties the post to the event by its
        // title.
        val post = openFeed().feedItems.first { (it as FeedItem).body == "<p>Worth a read</p>" } as FeedItem
        assertEquals("Quarterly town hall", post.postedOn.title)
    }

    @Test
    fun aFileAttachedInTheComposerIsUploadedAndPostedWithThePost() {
        // A real file in the cache directory, so the Uri handed back by the picker points at
        // readable content with a known name and extension.
        val local = File(BaseApplication.instance.cacheDir, "minutes.txt").apply { writeText("Minutes of the meeting") }
        val composer = compose()
        composer.attachFiles() // the attachment sheet's file choice: the file picker answers with the file
        // Answers the picker's started intent with RESULT_OK and the file's Uri; receiveResult
        // matches it to the request code the composer used.
        shadowOf(composer).receiveResult(shadowOf(composer).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(local)))
        // Runs the queued and delayed main-thread tasks, so the result's handling reaches the
        // upload before the wait.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
        // A fileId starting with fil- comes from the server, so it marks the upload as done;
        // posting earlier would send no file.
        until { composer.attachments.singleOrNull()?.fileId?.startsWith("fil-") == true }
        composer.inputText.setText("Notes from today")
        composer.postButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { composer.writePostViewModel.postResult.value != null }
        val post = openFeed().feedItems.first { (it as FeedItem).body == "<p>Notes from today</p>" } as FeedItem
        // The file is named by its title on the post as the server returns it.
        assertEquals(listOf("minutes.txt"), post.listOfFiles.map { it.title })
    }

    @Test
    fun aFileOfNoKnownTypeIsRefusedByTheComposer() {
        // The file has no extension, so the composer cannot tell its type.
        val bare = File(BaseApplication.instance.cacheDir, "notes").apply { writeText("No extension") }
        val composer = compose()
        composer.attachFiles()
        shadowOf(composer).receiveResult(shadowOf(composer).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(bare)))
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
        // The refusal shows as a toast, and no attachment is kept.
        assertEquals(composer.getString(R.string.common_filenotsupported), ShadowToast.getTextOfLatestToast())
        assertTrue(composer.attachments.isEmpty())
    }

    /** Types [text] in the composer and picks the first suggestion it offers. */
    private fun WritePostActivity.typeAndPick(text: String) {
        // Clears the last pick's suggestions, so the wait below sees only suggestions for this
        // text.
        mentionSuggestions.clear()
        // Appends rather than replaces, so the earlier picked mention stays in the text.
        inputText.append(text)
        until { mentionSuggestions.isNotEmpty() }
        // Laying the suggestion list out creates the rows, so child 0 exists to tap.
        mentionsRecyclerView.measure(0, 0)
        mentionsRecyclerView.layout(0, 0, 1080, 2000)
        mentionsRecyclerView.getChildAt(0).performClick()
    }

    @Test
    fun aMentionAndATopicPickedFromTheSuggestionsArePostedByTheirIdAndName() {
        val composer = compose()
        composer.typeAndPick("Thanks @Ben")
        composer.typeAndPick("for #lau")
        // The pick swaps the typed fragment for the full name, joined by a non-breaking space
        // (U+00A0), and #lau becomes #launch.
        assertEquals("Thanks @Ben\u00A0Okafor for #launch", composer.inputText.text.toString().trim())
        composer.postButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { composer.writePostViewModel.postResult.value != null }
        // The server turns the mention into a link to the person's page, with an ordinary space in
        // the name. It keeps the mention by id, usr-2, and the topic by name, launch.
        assertTrue(openFeed().feedItems.any { (it as FeedItem).run { body?.startsWith("<p>Thanks <a href=\"/people/usr-2\">@Ben Okafor</a> for") == true
            && listOfMentions.map { it.id } == listOf("usr-2") && listOfTopics.map { it.name } == listOf("launch") } })
    }

    @Test
    fun aSiteFeedListsOnlyTheSitesPostsAndTakesThePostsWrittenInIt() {
        // Site sit-3 has exactly one post, fee-2, so the site feed must leave out the home feed's
        // other posts.
        assertEquals(listOf("fee-2"), openFeed("sit-3").feedItems.drop(1).map { (it as FeedItem).id })
        val composer = compose("siteFeed", "sit-3")
        composer.inputText.setText("Bring a blanket")
        composer.postButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { composer.writePostViewModel.postResult.value != null }
        // fee-2 is mapped to its id and the new post to its body without the paragraph tags, so
        // one set holds both kinds.
        assertEquals(setOf("fee-2", "Bring a blanket"), openFeed("sit-3").feedItems.drop(1)
            .map { (it as FeedItem).run { if (id == "fee-2") id else body!!.removeSurrounding("<p>", "</p>") } }.toSet())
    }

    /** Taps the link over [text] in [view]'s text. */
    private fun tapLink(view: TextView, text: String) {
        // The shown text must be a Spanned; the cast fails if no links were applied.
        val shown = view.text as android.text.Spanned
        // Takes the clickable spans covering the first character of text, and single() fails
        // unless exactly one does. onClick is called directly, not through a touch.
        shown.getSpans(shown.indexOf(text), shown.indexOf(text) + 1, android.text.style.ClickableSpan::class.java).single().onClick(view)
    }

    @Test
    fun aPostsMentionOpensTheProfileFromItsRowAndALinkOpensFromItsScreen() {
        val feed = openFeed()
        val body = feed.recyclerView.getChildAt(1 + feed.feedItems.drop(1).indexOfFirst { (it as FeedItem).id == "fee-1" })
            .findViewById<TextView>(R.id.feedPostBody)
        // Without LinkMovementMethod the spans would get no taps on a device, so the test checks
        // it as well as the text.
        assertTrue(body.text.contains("Ask @Dev Patel for help") && body.movementMethod is android.text.method.LinkMovementMethod)
        tapLink(body, "@Dev Patel")
        // The mention's span starts the profile screen with the mentioned user's id.
        assertEquals("usr-4", shadowOf(feed.requireActivity()).nextStartedActivity.getStringExtra("peopleId"))
        val screen = openPost("fee-1")
        tapLink(screen.bodyText, "https://example.org/help") // a bare address in the post
        // The link's span starts a screen whose data is the link's Uri.
        assertEquals(Uri.parse("https://example.org/help"), shadowOf(screen.hostActivity).nextStartedActivity.data)
    }

    @Test
    fun aMentionInAReplyOpensThatPersonsProfileFromThePostScreen() {
        // The reply is sent with the server's mention markup for usr-3, which the screen shows as
        // that person's name.
        StandIn.dataServer(server, token, "FeedDataServer", "postComment", """{"feedElementId":"fee-1","textBody":"<p>Ask @[usr-3] too</p>"}""")
        val screen = openPost("fee-1")
        screen.repliesList.measure(0, 0)
        screen.repliesList.layout(0, 0, 1080, 3000)
        // Reads the body text of every laid-out reply row and keeps the one with the mention;
        // single() fails if none or several have it.
        val reply = (0 until screen.repliesList.childCount).map { (screen.repliesList.getChildViewHolder(screen.repliesList.getChildAt(it)) as ReplyHolder).bodyText }
            .single { it.text.contains("@Chloe Martin") }
        tapLink(reply, "@Chloe Martin") // someone the post doesn't mention
        assertEquals("usr-3", shadowOf(screen.hostActivity).nextStartedActivity.getStringExtra("peopleId"))
    }

    @Test
    fun theComposerOffersToPostOnlyOnceThereIsText() {
        val composer = compose()
        assertFalse(composer.postButton.isEnabled)
        // Text made only of spaces counts as none, so the button stays off.
        composer.inputText.setText("   ")
        assertFalse(composer.postButton.isEnabled)
        composer.inputText.setText("Hello")
        assertTrue(composer.postButton.isEnabled)
    }

    @Test
    fun likingAPostIsKeptByTheServer() {
        val feed = openFeed()
        // toggleLike takes the row's adapter position, which is the post's index in feedItems,
        // write-post row included.
        feed.toggleLike(feed.feedItems.indexOf(feed.post("fee-2")))
        // The flag is cleared when the like call ends, so the server has answered before a new
        // feed is read.
        until { !feed.post("fee-2").isLikeUnlikeApiCallExecuting }
        val again = openFeed().post("fee-2")
        assertTrue(again.isLiked)
        // One like, from the signed-in user, as the server counts it.
        assertEquals(1, again.likeCount)
    }

    /** Taps the options of post [id]'s row, then the sheet's row [option]. */
    private fun FeedFragment.pickOption(id: String, option: Int) {
        (recyclerView.findViewHolderForAdapterPosition(feedItems.indexOf(post(id))) as FeedPostViewHolder).optionsButton.performClick()
        // The option is a view id inside the options sheet, not a list position.
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
    }

    @Test
    fun theUsersOwnPostIsDeletedAfterAsking() {
        val feed = openFeed()
        feed.pickOption("fee-1", R.id.deleteButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The post leaves the open feed only after the confirmation and the server's deletion.
        until { feed.feedItems.none { (it as FeedItem).id == "fee-1" } }
        feed.recyclerView.layout(0, 0, 1080, 5000)
        // 5 children = the composer row plus the four posts left of the five.
        assertEquals(5, feed.recyclerView.childCount)
        assertTrue(openFeed().feedItems.none { (it as FeedItem).id == "fee-1" })
    }

    @Test
    fun aFavouritedPostIsInTheFavouritesFeed() {
        val feed = openFeed()
        feed.pickOption("fee-2", R.id.favButton)
        // The favourite is sent in the background, so the server is polled for it.
        until { onServer("fee-2").contains("\"isFavorited\":true") }
        // The FAVORITE tab lists fee-2 and nothing else, showing the tab filters by favourite.
        assertEquals(listOf("fee-2"), openFeed(tab = NavigationTab.FAVORITE).feedItems.drop(1).map { (it as FeedItem).id })
    }

    @Test
    fun aNominationPostShowsAsItsRowWhoseOptionsFavouriteItAndWhoseLikeIsKept() {
        val feed = openFeed()
        // A nomination post is bound to its own holder type; the cast fails if it got a plain post
        // row.
        val row = feed.recyclerView.findViewHolderForAdapterPosition(feed.feedItems.indexOf(feed.post("fee-4"))) as NominationFeedViewHolder
        assertEquals("Nominations are open for Star of the quarter", row.binding.bodyText.text.toString().trim())
        // Its nomination's card, once read: the award, and a button that opens the nomination's details, whose nominees show their share of the votes.
        until { row.binding.nominationLayout.awardName.text.toString() == "Star of the quarter" }
        // The nomination card is shown only once its nomination has been read.
        assertEquals(View.VISIBLE, row.binding.nominationLayout.parent.visibility)
        // The card's secondary button starts the nomination details screen; that intent is used to
        // build it below.
        row.binding.nominationLayout.secondaryButton.performClick()
        val details = Robolectric.buildActivity(NominationDetailsActivity::class.java, shadowOf(feed.requireActivity()).nextStartedActivity).setup().get()
        // The nominees fragment is nested inside the details screen's fragments and may not exist
        // yet, so the lambda looks again each time it is called.
        val nominees = { details.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DraleLorNominationsFragment>().firstOrNull() }
        until { nominees()?.viewModel?.nomineeList?.value != null }
        // One nominee with every vote: usr-4 at 100 percent.
        assertEquals(listOf("usr-4" to 100), nominees()!!.viewModel.nomineeList.value!!.map { it.peopleId to it.percentageOfVotes })
        row.binding.optionsButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.favButton).performClick()
        until { onServer("fee-4").contains("\"isFavorited\":true") }
        // Its like (FeedActionClickListener 4, on the action button as the first commit wires it) is sent by the feed screen.
        row.binding.actionButton.performClick()
        until { onServer("fee-4").contains("\"isLiked\":true") }
    }

    @Test
    fun aRecognitionPostShowsAsItsRowWithItsAwardAndItsOptionsRecipientAndLikeWork() {
        // Ada thanks Dev (usr-4) as the hub's give-award screen posts it; the server puts it in the feed.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "recognition/create").header("Authorization", "Bearer $token")
            .post("""{"awardId":"awa-1","recipientIds":["usr-4"],"message":"<p>Thanks for the night shift</p>"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val feed = openFeed()
        // The recognition post is found by its RECOGNITION subtype, as its id is made by the
        // server.
        val post = feed.feedItems.first { (it as FeedItem).subType == "RECOGNITION" } as FeedItem
        val row = feed.recyclerView.findViewHolderForAdapterPosition(feed.feedItems.indexOf(post)) as FeedRecognitionViewHolder
        // The award name comes from awa-1 as the server stores it.
        assertEquals("Thank you", row.binding.rewardLayout.awardNameText.text.toString())
        // Its options image (FeedbackObserverFunction 12) opens the post's sheet, whose favourite the server keeps.
        row.binding.shareImage.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.favButton).performClick()
        until { onServer(post.id).contains("\"isFavorited\":true") }
        // Its one recipient opens that profile (RecognitionClickListener 1).
        row.binding.rewardLayout.peopleContainer.performClick()
        // The recipient tap starts the profile of the one recipient, usr-4.
        assertEquals("usr-4", shadowOf(feed.requireActivity()).nextStartedActivity.getStringExtra("peopleId"))
        // Its footer (FeedActionClickListener 1) likes it through the feed screen.
        row.binding.footerLayout.performClick()
        until { onServer(post.id).contains("\"isLiked\":true") }
    }

    @Test
    fun aLikeTheServerRefusesIsUndone() {
        val feed = openFeed()
        // The post is deleted first, so the like sent below fails on the server.
        deleteOnServer("fee-2")
        val position = feed.feedItems.indexOf(feed.post("fee-2"))
        feed.toggleLike(position)
        // The like shows at once, before the server answers.
        assertTrue(feed.post("fee-2").isLiked)
        until { !feed.post("fee-2").isLikeUnlikeApiCallExecuting }
        // After the refusal the like is taken back and the count returns to 0.
        assertFalse(feed.post("fee-2").isLiked)
        assertEquals(0, feed.post("fee-2").likeCount)
    }

    @Test
    fun aMissingPostSaysSoABlankReplyIsNotSentAndAReplyToAPostGoneFromTheServerShowsAsFailed() {
        // fee-404 does not exist, so the screen never gets a post; the wait is for its no-results
        // text instead.
        val missing = openPost("fee-404") { it.noResultsText.visibility == View.VISIBLE }
        assertEquals(missing.getString(R.string.common_no_list_item), missing.noResultsText.text.toString())
        val screen = openPost("fee-2")
        screen.commentEditText.setText("   ")
        screen.postButton.performClick()
        // The blank reply is not added: the list still holds only fee-2's one reply.
        assertEquals(1, screen.replies.size)
        deleteOnServer("fee-2")
        screen.commentEditText.setText("Anyone?")
        screen.postButton.performClick()
        // The reply is added locally and then marked postfailed once the server refuses it for a
        // post that is gone.
        until { screen.replies.last().postType == "postfailed" }
    }

    @Test
    fun aReplySentFromThePostScreenIsSavedAndShowsWhenReopened() {
        val screen = openPost("fee-2")
        screen.commentEditText.setText("I will bring cake")
        screen.postButton.performClick()
        // uploaded marks a reply the server accepted; the server gives it its id.
        until { screen.replies.last().postType == "uploaded" }
        assertTrue(screen.replies.last().id!!.isNotEmpty())
        val reopened = openPost("fee-2")
        // 2 = fee-2's earlier reply plus the new one, now read from the server.
        assertEquals(2, reopened.replies.size)
        assertTrue(reopened.replies.any { it.body!!.contains("I will bring cake") })
    }

    @Test
    fun aFileAttachedToAReplyIsPostedWithIt() {
        val local = File(BaseApplication.instance.cacheDir, "agenda.txt").apply { writeText("Games at two") }
        val screen = openPost("fee-2")
        // Passes the picker's answer straight to the post screen's onActivityResult with the media
        // request code, skipping the picker itself.
        screen.onActivityResult(MediaPicker.PICK_MEDIA, Activity.RESULT_OK, Intent().setData(Uri.fromFile(local)))
        // The reply is posted only after the upload has a server file id, so the file goes with
        // it.
        until { screen.attachments.singleOrNull()?.fileId?.startsWith("fil-") == true }
        screen.commentEditText.setText("The agenda")
        screen.postButton.performClick()
        until { screen.replies.last().postType == "uploaded" }
        assertEquals(listOf("agenda.txt"), openPost("fee-2").replies.first { it.body!!.contains("The agenda") }.listOfFiles.map { it.title })
    }

    /** Ben's own reply (rep-3, the only one on fee-2), its options sheet's row [option] tapped, as Ben sees them. */
    private fun bensReplyOption(option: Int): ReplyFragment {
        // Signs in as another user and sets peopleId to match, so rep-3 on fee-2 is that user's
        // own reply.
        StandIn.signIn(server, appType = 1, user = "ben@example.org")
        SessionStore.peopleId = "usr-2"
        return replyOption(option)
    }

    /** Post fee-2's screen, the options of its one reply (rep-3, Ben's) opened and their row [option] tapped. */
    private fun replyOption(option: Int): ReplyFragment {
        val screen = openPost("fee-2")
        // Laying the replies out creates row 0, so its holder exists to tap.
        screen.repliesList.measure(0, 0)
        screen.repliesList.layout(0, 0, 1080, 3000)
        (screen.repliesList.findViewHolderForAdapterPosition(0) as ReplyHolder).editIcon.performClick()
        // The option is a view id inside the reply's options sheet.
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        return screen
    }

    @Test
    fun theUsersOwnReplyIsEdited() {
        val screen = bensReplyOption(R.id.editButton)
        // The sheet's edit row must name a reply, not a post.
        assertEquals("Edit reply", ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.editButton) != null }.findViewById<TextView>(R.id.editButton).text.toString()) // its sheet's edit row names what it edits
        // The latest alert dialog is the edit box opened by the edit row; its view is the EditText
        // holding the reply.
        val edit = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(edit).view as EditText).setText("Count me in twice.")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The server stores and returns the edited text as an HTML paragraph.
        until { screen.replies[0].body == "<p>Count me in twice.</p>" }
        assertEquals("<p>Count me in twice.</p>", openPost("fee-2").replies[0].body)
    }

    @Test
    fun theUsersOwnReplyIsDeletedAfterAsking() {
        val screen = bensReplyOption(R.id.deleteButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { screen.replies.isEmpty() }
        // A newly opened post screen has no replies, so the server kept the deletion.
        assertTrue(openPost("fee-2").replies.isEmpty())
    }

    @Test
    fun anothersReplyReportedForAReasonIsKeptByTheServer() {
        // Without switching user, usr-1 is signed in, so rep-3 is someone else's reply and can be
        // reported.
        val screen = replyOption(R.id.reportButton)
        // Reason 0 in the list is the spam reason the server check below expects.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        until { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.feed_reply_reported) }
        assertTrue(onServer("fee-2").contains("\"reportReason\":\"" + screen.getString(R.string.report_reason_spam) + "\""))
    }

    @Test
    fun aPostShowsItsLatestRepliesAndTheEarlierOnesWhenAsked() {
        // fee-1 already has rep-1 and rep-2, so it ends up with five replies.
        repeat(3) { StandIn.dataServer(server, token, "FeedDataServer", "postComment", """{"feedElementId":"fee-1","textBody":"<p>More $it</p>"}""") }
        val screen = openPost("fee-1")
        // Only the latest three are loaded at first.
        assertEquals(listOf("<p>More 0</p>", "<p>More 1</p>", "<p>More 2</p>"), screen.replies.map { it.body })
        screen.showPreviousText.performClick()
        // The earlier two are added in front, giving five, with rep-1 and rep-2 first.
        until { screen.replies.size == 5 }
        assertEquals(listOf("rep-1", "rep-2"), screen.replies.take(2).map { it.id })
        // The button hides once no earlier replies are left.
        assertEquals(View.GONE, screen.showPreviousText.visibility)
    }

    @Test
    fun aReplyWhoseLikeIsDoneAfterItScrolledOffScreenShowsItWhenScrolledBack() {
        repeat(3) { StandIn.dataServer(server, token, "FeedDataServer", "postComment", """{"feedElementId":"fee-1","textBody":"<p>More $it</p>"}""") }
        val list = openPost("fee-1").repliesList
        fun scrollTo(position: Int) {
            list.scrollToPosition(position)
            // A 100 px tall list lays out only the rows near the scrolled position; after
            // scrolling to 2, row 0 has no holder.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 100)
        }
        scrollTo(2)
        assertEquals(null, list.findViewHolderForAdapterPosition(0))
        (list.adapter as ReplyFeedAdapter).updateLikeState(0, true)
        scrollTo(0)
        // When scrolled back, the rebound row shows a like count of 1 from the item's state.
        assertEquals("1", (list.findViewHolderForAdapterPosition(0) as ReplyHolder).likeCount.text.toString())
    }

    /** A reply's link preview with a title shows the title in a row that last showed a preview without one. */
    @Test
    fun aReplysLinkTitleShowsInARowThatLastShowedALinkWithoutOne() {
        val site = okhttp3.mockwebserver.MockWebServer() // the linked pages, on this machine
        // /titled answers a page with a title, and any other path a page without one.
        site.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = okhttp3.mockwebserver.MockResponse()
                .setBody(if (request.path == "/titled") "<html><head><title>Launch video</title></head></html>" else "<html></html>")
        }
        site.start()
        try {
            // Sets a link on each reply through the server's reply API: rep-1 to the untitled
            // page, rep-2 to the titled one.
            listOf("rep-1" to "/plain", "rep-2" to "/titled").forEach { (id, page) ->
                OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/replies/$id").header("Authorization", "Bearer $token")
                    .patch("""{"listOfLinks":["${site.url(page)}"]}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
            }
            val list = openPost("fee-1").repliesList
            // Lays the list out again on each check, and holds once every reply has its link
            // preview.
            val shown = { list.measure(0, 0); list.layout(0, 0, 1080, 3000); (list.adapter as ReplyFeedAdapter).items.all { it.externalLink != null } }
            until(shown)
            val row = list.findViewHolderForAdapterPosition(0) as ReplyHolder
            // Row 0 is rep-1, whose page has no title, so its title view is hidden.
            assertEquals(View.GONE, row.linkTitle.visibility)
            list.adapter!!.bindViewHolder(row, 1) // the row, scrolled off, is taken again for the other reply
            // Binding rep-2 to the same row must show the title view again with rep-2's title, not
            // keep the hidden state from rep-1.
            assertEquals(View.VISIBLE, row.linkTitle.visibility)
            assertEquals("Launch video", row.linkTitle.text.toString())
        } finally {
            // Shuts the page server down in finally, so its port is released even when an
            // assertion fails.
            site.shutdown()
        }
    }

    /** A second post screen's replies load their pictures through the first's image loader, starting no threads of their own. */
    @Test
    fun aSecondPostScreensRepliesShareTheFirstsImageLoader() {
        // Each call opens a new post screen on fee-2 and returns its adapter's image loader.
        val loader = { (openPost("fee-2").repliesList.adapter as ReplyFeedAdapter).picasso }
        // assertSame requires the very same instance, not just an equal one.
        assertSame(loader(), loader())
    }

    @Test
    fun aPostReportedForAReasonIsConfirmedByTheServer() {
        val feed = openFeed()
        feed.pickOption("fee-2", R.id.reportButton)
        // Reason 0 is spam, as the server check below expects.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // The toast confirms the report only once the server has answered it.
        until { ShadowToast.getTextOfLatestToast() == feed.getString(R.string.feed_reply_reported) }
        assertTrue(onServer("fee-2").contains("\"reportReason\":\"" + feed.getString(R.string.report_reason_spam) + "\""))
    }

    @Test
    fun aPollVoteIsCountedByTheServer() {
        StandIn.signIn(server, appType = 1, user = "chloe@example.org") // one who hasn't voted yet
        val screen = openPost("fee-3")
        screen.pollVoteButton.performClick() // no answer picked: nothing is sent
        // With no answer picked, no vote is recorded on the post.
        assertFalse(screen.feedItem!!.poll.hasVoted)
        screen.pollGroup.check(1)
        screen.pollVoteButton.performClick()
        // The row's label shows the answer, two spaces, then its share: one of two votes gives
        // 50%.
        assertEquals("Thursday  50%", (screen.pollGroup.getChildAt(1) as TextView).text.toString())
        // The vote is sent by the answer's id; opt-2 is the second answer.
        until { onServer("fee-3").contains("\"votedOptionId\":\"opt-2\"") }
        // Each answer ends with one vote: the earlier one on the first answer and this one on the
        // second.
        assertEquals(listOf(1, 1), openPost("fee-3").feedItem!!.poll.listOfAnswers.map { it.voteCount })
    }
}
