/*
 * Drives type-1 content jobs through the app's real screens and view models, each test against a
 * fresh BackendServer it signs in to in start(). The tests then build a screen or view model and
 * poll with StandIn.idleUntil until the answer arrives, then assert. launch() records each screen
 * so stop() can close it, show() hosts a fragment in a bare FragmentActivity, and open() loads a
 * ContentDetailViewModel and waits for its result. stop() resets StandIn, stops the server,
 * removes the preference keys tests set and rethrows any crash caught on another thread, so that
 * crash fails the test that caused it.
 */
package app.content

import android.app.Activity
import android.content.Intent
import org.robolectric.android.controller.ActivityController
import android.content.SharedPreferences
import app.controllers.WebViewFactoryAdapter
import app.bootstrap.AppBootstrap
import android.net.Uri
import android.os.Bundle
import attachment.AttachmentViewModel
import java.io.File
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.media.ContentDetailViewModel
import app.media.StandIn
import app.context.BaseApplication
import app.ui.TaskDueBucket
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Listing_Fragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AllFiles_Fragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing
import com.simpplr.cb.envestnet.R
import feedfiles.FileItem2
import model2.EventItem
import com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import newsletter.NewsLetterViewModel
import results.ErrorResult
import results.SuccessResult
import androidx.lifecycle.ViewModelProvider
import app.videodetail.VideoDetailBaseViewModel
import com.oblalin.aurora.sfcore.navigation_drawer.content_tabs.ContentTabActivity
import com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.GlobalSearchConfluenceFilesFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.model.ListOfConfluenceItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import viewmodel.UnpublishContentJob
import sitecontent.ActivityListViewModel
import sitecontent.ContentFetchTask
import model.ContentQuery

/** The type-1 screens' base, as the home screen that holds the events tabs is. */
class EventsHost : BaseActivity()

/** Content jobs (type 1) through the app's own screens and view models, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {
    /**
     * Started in start() and stopped in stop(), so each test gets its own. Tests that sign in as
     * another user or app type pass it back to StandIn.signIn.
     */
    private lateinit var server: BackendServer
    /**
     * Only the latest uncaught exception is kept, because each one overwrites the last. stop()
     * rethrows it after all cleanup has run.
     */
    private var crash: Throwable? = null

    @Before
    fun start() {
        // Mixpanel's crash handler ends the JVM; a crash on another thread fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        // The server must be running before signing in, since the sign-in is made against it.
        server = BackendServer.start(0)
        StandIn.signIn(server, appType = 1)
        // Tests whose values must come through postValue to the main thread call StandIn.reset()
        // at their start to undo this.
        StandIn.liveDataOnAnyThread()
    }

    /** The screens a test opened; each is closed after it (a live one would be recreated by later tests' theme changes). */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * The controller is recorded before setup() runs, so stop() still closes it if setup or a
     * later assertion throws. Returns the activity after it has been set up.
     */
    private fun <T : Activity> launch(screen: ActivityController<T>): T = screen.also { screens += it }.setup().get()

    @After
    fun stop() {
        // The screens are closed before the server stops and StandIn is reset.
        screens.forEach { it.pause().stop().destroy() }
        StandIn.reset()
        server.stop()
        // The file screens' settings object outlives the test application: take off what tests set.
        prefs().edit().remove("isFuji").remove("nativeVideoEnabled").remove("connectedgoogleDriveAccount").commit()
        // Rethrown last, so the cleanup above still runs when a background thread crashed.
        crash?.let { throw it }
    }

    /**
     * commitNow adds the fragment synchronously and brings it to the host's state, so its views
     * exist when the caller reads them.
     */
    private fun show(fragment: Fragment, args: Bundle): Fragment {
        fragment.arguments = args
        val activity = launch(Robolectric.buildActivity(FragmentActivity::class.java))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The settings the file screens read. */
    private fun prefs() = WebViewFactoryAdapter.getCompatInstance().delegate as SharedPreferences

    /**
     * Each call builds a new view model and fetches again. A second call therefore reflects the
     * server's current state and not a copy held earlier, which the unpublish test relies on.
     */
    private fun open(type: String, id: String, site: String): ContentDetailViewModel {
        val viewModel = ContentDetailViewModel()
        val request = Bundle().apply { putString("contentType", type); putString("contentId", id); putString("siteid", site) }
        viewModel.loadContent(request, ApplicationProvider.getApplicationContext(), false)
        // The wait ends on the first non-null detailResult.
        StandIn.idleUntil { viewModel.detailResult.value != null }
        return viewModel
    }

    @Test
    fun unpublishingAPageLeavesItUnpublishedOnTheServer() {
        val viewModel = open("page", "con-1", "sit-1")
        assertEquals("published", viewModel.detailResult.value!!.status)
        // runBlocking returns only when the job has finished, so the second fetch below sees its
        // effect.
        runBlocking { UnpublishContentJob(viewModel, "sit-1", null).invoke(this) }
        // A fresh fetch, so the check is made against what the server now holds.
        assertEquals("unpublished", open("page", "con-1", "sit-1").detailResult.value!!.status)
    }

    @Test
    fun openingANewsletterShowsItsBody() {
        val fragment = show(NewsLetterFragment.newInstance(), Bundle().apply { putString("newsletterId", "new-1") }) as NewsLetterFragment
        // The body is loaded asynchronously, so the test waits until the web view has been handed
        // data before reading it.
        StandIn.idleUntil { shadowOf(fragment.webView as android.webkit.WebView).lastLoadData != null }
        assertTrue(shadowOf(fragment.webView as android.webkit.WebView).lastLoadData.data.contains("New intranet, summer picnic"))
    }

    @Test
    fun theEventsListingListsThisMonthsEventsOnceEventsAreOn() {
        StandIn.reset() // the events come through postValue, to the main thread
        // Off first, so no request races the skeleton's stop: Retrofit answers off the main thread here, and
        // stopping a running skeleton there throws (on a device the answer comes on the main thread).
        val prefs = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0)
        prefs.edit().putBoolean("isEventOn", false).commit()
        val activity = launch(Robolectric.buildActivity(EventsHost::class.java))
        val fragment = Events_Listing_Fragment(TaskDueBucket.NEXTWEEK)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // With events off, the empty layout shows straight away, without a request.
        assertEquals(View.VISIBLE, fragment.noDataLayout.visibility)

        // This is stopped by hand while no request is in flight. After that, turning events on and
        // firing the refresh listener starts the load the test waits for.
        fragment.shimmerLayout.stopShimmer()
        prefs.edit().putBoolean("isEventOn", true).commit()
        fragment.refreshLayout.refreshListener!!.onRefresh()
        StandIn.idleUntil { fragment.items?.isNotEmpty() == true }
        // items holds groups of events, so the titles are flattened into one ordered list.
        assertEquals(listOf("Quarterly town hall"), fragment.items.flatMap { (it as List<*>).map { e -> (e as EventItem).title } })
        val list = fragment.recyclerView
        // Robolectric lays nothing out by itself. Measuring with unspecified specs and laying the
        // list out in a phone-sized box makes it bind its first row.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("Quarterly town hall", list.getChildAt(0).findViewById<TextView>(R.id.title_textview).text.toString())
    }

    @Test
    fun theIntranetCategoryListsTheIntranetsFilesAndTheUsersOwn() {
        // Signs in again as this user, so that the "owned_by_me" tab reflects their files.
        StandIn.signIn(server, appType = 1, user = "dev@example.org")
        val activity = launch(Robolectric.buildActivity(FilesCategoryListing::class.java))
        // Opening the intranet category adds the tab fragments that are read below.
        activity.intranetFilesLayout.performClick()
        // Finds a tab's fragment by its tabType. The result is null until that fragment has been
        // added.
        fun tab(type: String) = activity.supportFragmentManager.fragments.filterIsInstance<AllFiles_Fragment>().firstOrNull { it.tabType == type }
        fun titles(type: String) = tab(type)!!.items.map { (it as FileItem2).title }.sorted()
        // Both tabs load on their own, so the wait covers both.
        StandIn.idleUntil { tab("all")?.items?.isNotEmpty() == true && tab("owned_by_me")?.items?.isNotEmpty() == true }
        // Sorted, so the check does not depend on the server's order. In String ordering, capital
        // letters come before lowercase, which puts "boat-race.jpg" last.
        assertEquals(listOf("Holiday policy.pdf", "Runbook.docx", "Safety briefing.mp4", "boat-race.jpg"), titles("all"))
        assertEquals(listOf("Runbook.docx", "Safety briefing.mp4"), titles("owned_by_me"))
    }

    @Test
    fun onlyConnectedDrivesAreOfferedAsFileSources() {
        // Each call launches a new listing screen. The second call therefore starts after the
        // preference below is set, and the test relies on the screen reading it at start.
        fun drive() = launch(Robolectric.buildActivity(FilesCategoryListing::class.java)).gdriveFilesLayout.visibility
        assertEquals(View.GONE, drive())
        prefs().edit().putBoolean("connectedgoogleDriveAccount", true).commit()
        assertEquals(View.VISIBLE, drive())
    }

    @Test
    fun aNewsletterOpenedFromALinkIsReportedRead() {
        val viewModel = NewsLetterViewModel()
        // The link's read is handled to completion on the IO dispatcher before the letter is
        // loaded. The loaded letter can then already show it as read.
        runBlocking(Dispatchers.IO) { viewModel.handleDeeplinkFlow(Bundle().apply { putString("newsletterId", "new-1"); putString("blockId", "b-1") }) }
        viewModel.loadNewsLetter("new-1")
        // lastOrNull is null until anything has been emitted. The wait ends on the first
        // SuccessResult.
        StandIn.idleUntil { viewModel.newsLetterFlow.replayCache.lastOrNull() is SuccessResult<*> }
        val letter = (viewModel.newsLetterFlow.replayCache.last() as SuccessResult<*>).response as JsonObject
        assertTrue(letter.get("hasRead").asBoolean)
    }

    @Test
    fun openingANativeVideoShowsItsDetails() {
        // Both flags are set before the screen opens, and stop() removes them again.
        prefs().edit().putBoolean("isFuji", true).putBoolean("nativeVideoEnabled", true).commit()
        // As the file lists open a file: the detail screen with the file's context.
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java).putExtra("contentType", "FileDetail")
            .putExtra("fileid", "fil-4").putExtra("context", "native_video")
        val activity = launch(Robolectric.buildActivity(DetailActivity_All::class.java, intent))
        // The detail fragment is added after the activity starts, so the test waits for it.
        // single() then fails if more than one is present.
        StandIn.idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        val fragment = activity.supportFragmentManager.fragments.single() as Files_Detail_Activity
        // title is set once the file's details have loaded.
        StandIn.idleUntil { fragment.title != null }
        assertEquals("Safety briefing.mp4", fragment.headerText!!.text.toString())
        assertEquals(View.VISIBLE, fragment.completeLayout!!.visibility)
        // ViewModelProvider on the fragment returns the view model already stored for it, so this
        // reads the instance the screen used.
        assertTrue(ViewModelProvider(fragment)[VideoDetailBaseViewModel::class.java].isFileDetailsRequested)
    }

    @Test
    fun aLocalFileAttachedToAPostIsUploaded() {
        // A real file in the cache directory, so that its file Uri can be read and uploaded.
        val local = File(BaseApplication.instance.cacheDir, "minutes.txt").apply { writeText("Minutes of the meeting") }
        val viewModel = AttachmentViewModel()
        viewModel.handleFilesResult(Intent().setData(Uri.fromFile(local)))
        // The status is read straight after the pick, before the upload has finished, and must
        // later reach 2.
        assertEquals(1, viewModel.resultStatus.value)
        // The wait also ends on a failed upload. A failure then shows as a wrong status instead of
        // a wait that never ends.
        StandIn.idleUntil { viewModel.resultStatus.value == 2 || viewModel.attachments!![0]!!.uploadingFailed }
        assertEquals(2, viewModel.resultStatus.value)
        assertTrue(viewModel.mediaFiles!!.single()!!.fileId!!.startsWith("fil-"))
    }

    @Test
    fun attachmentsWithoutAFileOrBeyondTenAreRefused() {
        val viewModel = AttachmentViewModel()
        // An intent with neither data nor a "fileresult" extra is refused.
        viewModel.handleFilesResult(Intent())
        assertEquals(AttachmentViewModel.ERROR_NOT_SUPPORTED, viewModel.errorState.value)
        val library = Intent().putExtra("fileresult", """{"id":"fil-1","title":"Holiday policy.pdf"}""")
        // The same library file is picked ten times. Repeats count toward the limit, as the size
        // check below shows.
        repeat(10) { viewModel.handleFilesResult(library) }
        assertEquals(2, viewModel.resultStatus.value) // library files need no upload
        // The eleventh pick sets the limit error and is not added, so the list stays at ten.
        viewModel.handleFilesResult(library)
        assertEquals(AttachmentViewModel.ERROR_LIMIT, viewModel.errorState.value)
        assertEquals(10, viewModel.attachments!!.size)
    }

    @Test
    fun aMissingNewsletterEndsInAnErrorAndAnEmptyPage() {
        val viewModel = NewsLetterViewModel()
        // An id the server does not know, so loading it ends in an ErrorResult.
        viewModel.loadNewsLetter("new-404")
        StandIn.idleUntil { viewModel.newsLetterFlow.replayCache.lastOrNull() is ErrorResult }
        assertTrue(viewModel.newsLetterFlow.replayCache.last() is ErrorResult)
        assertNull(viewModel.newsLetterLiveData.value.response)
    }

    @Test
    fun aSitesContentTabsListEachTypeOnItsOwn() {
        // Signs in as type 2 for this test only, replacing the type-1 sign-in from start().
        StandIn.signIn(server, appType = 2)
        val viewModel = ActivityListViewModel()
        fun tab(query: ContentQuery): List<String?> {
            // runBlocking returns once the fetch job is done.
            runBlocking { ContentFetchTask(viewModel, query, false, null).invoke(this) }
            StandIn.idleUntil { true }
            // A non-null loadState marks a failed fetch, and it is raised with the state as the
            // message.
            viewModel.loadState.value?.let { throw AssertionError(it) }
            // Each tab is expected to hold only its own results, so the test relies on each fetch
            // replacing contentItems.
            return viewModel.contentItems.map { it!!.title }
        }
        assertEquals(listOf("Welcome to the intranet"), tab(viewModel.pageQuery("sit-1", false)))
        assertEquals(listOf("Quarterly town hall"), tab(viewModel.eventQuery("sit-1", false)))
        assertEquals(2, tab(viewModel.allContentQuery("sit-1", false)).size)
    }

    /**
     * Retrofit's answers are delivered on the main thread for this test only, through the
     * MainThreadRetrofit shadow and the instrumented retrofit2 package.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = [testrun.MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun aDriveFileOpensOnlyOnceTheDriveIsConnected() {
        // Each call opens a new detail screen for the same drive file, so the second call sees the
        // preference set between the two.
        fun open(): Files_Detail_Activity {
            val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java).putExtra("contentType", "FileDetail")
                .putExtra("fileid", "fil-1").putExtra("context", "googledrive")
            val activity = launch(Robolectric.buildActivity(DetailActivity_All::class.java, intent))
            StandIn.idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
            return activity.supportFragmentManager.fragments.single() as Files_Detail_Activity
        }
        val asked = open()
        // With no connected drive, the screen shows its disconnected layout instead of the file.
        assertEquals(View.VISIBLE, asked.accountDisconnectedLayout.visibility)
        prefs().edit().putBoolean("connectedgoogleDriveAccount", true).commit()
        val opened = open()
        StandIn.idleUntil { opened.title != null }
        assertEquals("Holiday policy.pdf", opened.headerText!!.text.toString())
        // The first screen still has no title: connecting the drive later did not load it.
        assertNull(asked.title)
    }

    @Test
    fun aPagesCommentsAndQuestionsTabsListTheQuestionsAskedOnIt() {
        // Ben asks on the page; the site's other question (que-1) is on no content.
        val ben = StandIn.signIn(server, appType = 1, user = "ben@example.org")
        // Posts the question straight to the server with the other user's token, not through the
        // app. The response is closed unread.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.baseUrl() + "qna/v1/question/new").header("Authorization", "Bearer $ben")
            .post(okhttp3.FormBody.Builder().add("data", """{"title":"Where is the room list?","siteId":"sit-1","contentId":"con-1"}""").build())
            .build()).execute().close()
        // Back to the default type-1 user before the screen opens.
        StandIn.signIn(server, appType = 1)
        // As the page's comment button opens it.
        val intent = Intent(BaseApplication.instance, ContentTabActivity::class.java).putExtra("type", "page").putExtra("content_id", "con-1")
            .putExtra("site_id", "sit-1").putExtra("originalSiteId", "sit-1").putExtra("siteName", "Company News")
            .putExtra("comment_count", 0).putExtra("question_count", 1).putExtra("is_feed_enabled", true)
        val activity = launch(Robolectric.buildActivity(ContentTabActivity::class.java, intent))
        // Three tabs, and the questions tab is the third, at index 2.
        assertEquals(3, activity.binding.tabLayout.tabCount)
        fun questions() = activity.supportFragmentManager.fragments.filterIsInstance<QuestionListFragment>().singleOrNull()
            ?.getQuestionListViewModel?.questionList?.value
        // questions() stays null until the pager has created that tab's fragment and its list has
        // loaded.
        activity.binding.viewPager.currentItem = 2
        StandIn.idleUntil { questions()?.isNotEmpty() == true }
        assertEquals(listOf("Where is the room list?"), questions()!!.mapNotNull { it.title }) // after the list's header row
    }

    @Test
    fun theConfluenceTabListsTheKnowledgeBasesPagesFound() {
        StandIn.reset() // the rows are published on the main thread
        val fragment = show(GlobalSearchConfluenceFilesFragment(), Bundle().apply { putString("search_string", "release") })
            as GlobalSearchConfluenceFilesFragment
        // The adapter's rows fill in asynchronously, so the test waits for the first one.
        StandIn.idleUntil { fragment.adapter.items.isNotEmpty() }
        assertEquals(listOf("Release process"), fragment.adapter.items.map { (it as ListOfConfluenceItem).item!!.title })
    }

    @Test
    fun aNewsletterReadThatCouldNotBeReportedIsKeptForTheNextReport() {
        val viewModel = NewsLetterViewModel()
        // The newsletter table in the app's common database, read directly to count the kept
        // reads.
        val dao = AppBootstrap.commonDatabase!!.newsLetterDao()
        fun read(id: String) = Bundle().apply { putString("newsletterId", id) }
        runBlocking(Dispatchers.IO) {
            // A read for a newsletter the server does not know is kept as one row.
            viewModel.handleDeeplinkFlow(read("new-404"))
            assertEquals(1, dao.getNewsletterDataRows().size)
            // A second read adds a second row, so the earlier kept read is not dropped when a
            // later one is handled.
            viewModel.handleDeeplinkFlow(read("new-1"))
            assertEquals(2, dao.getNewsletterDataRows().size)
            // Empties the table so that the kept reads do not carry over to later tests.
            dao.deleteNewsletterPollingTable()
        }
    }
}
