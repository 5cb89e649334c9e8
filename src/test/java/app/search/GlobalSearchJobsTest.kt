/*
 * Drives both app types' global search screens, plus a few nearby screens (the chat assistant page
 * and a search web view), against a BackendServer. start picks the setup from the test's name. A
 * name that begins with "afterSignIn" gets StandIn.freshProcess and signs in inside the test
 * through LogIn's screens. Every other test starts its own server and is signed in directly as
 * type 1. search opens the whole search screen, show opens a single tab, and until polls while
 * rethrowing any crash caught on another thread. stop ends the process after every test.
 */
package app.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.sfcore.globalsearchfiles.files.GlobalSearchFilesCommonFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.people.GlobalSearchPeopleFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.people.model.PeopleSearchResultItem
import com.oblalin.aurora.sfcore.globalsearchfiles.question.GlobalSearchQuestionFragment
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.globalsearchfiles.top.GlobalSearchTopFragment
import com.oblalin.aurora.sfcore.navigation_drawer.Search.SContent.SearchContentFragment
import com.oblalin.aurora.sfcore.navigation_drawer.Search.SearchDetailFragment
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.sfcore.aisera.AiseraFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import garlanix.GarlanixViewModel
import org.junit.After
import org.junit.Rule
import org.junit.rules.TestName
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.NavigationTab
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.zeus.navigation_drawer.Search.SearchFragment as Type2SearchScreen
import com.oblalin.aurora.zeus.navigation_drawer.Search.SContent.SearchContentFragment as Type2Contents
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All as Type2Detail
import org.robolectric.shadows.ShadowDialog
import start.LogIn
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity as Type2Search
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment as Type2Feed
import com.oblalin.aurora.zeus.navigation_drawer.Search.SPeople.SearchPeopleFragment as Type2People
import com.oblalin.aurora.zeus.navigation_drawer.Search.files.view.SearchFileFragment as Type2Files
import com.oblalin.aurora.zeus.videosearch.view.VideoSearchFragment
import com.oblalin.aurora.zeus.global_search_files.SharePointFilesListingFragment
import com.oblalin.aurora.zeus.global_search_files.BoxFilesListingFragment
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity
import org.robolectric.Shadows.shadowOf
import prefs.PrefsHolder
import session.SessionStore
import viewmodel.AutoCompleteSearchViewModel
import questionsearch.PeopleListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit
import stubs.backend.BackendServer

/** The type-1 global search and its tabs, against the stand-in back end's search of its store. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class GlobalSearchJobsTest {
    /**
     * Both branches of start assign this, so stop can always end it.
     */
    private lateinit var server: BackendServer
    /**
     * This holds the first throwable that the default handler saw on any thread, until rethrows
     * it. The "afterSignIn" branch sets no handler, so there it stays null.
     */
    private var crash: Throwable? = null

    @get:Rule
    val test = TestName()

    /**
     * return run { } assigns the server and leaves start early, so those tests skip both the
     * handler and the direct sign-in below.
     */
    @Before
    fun start() {
        // A job after a sign-in through the type's own log-in screens (named so) starts as a new process, signed out.
        if (test.methodName.startsWith("afterSignIn")) return run { server = StandIn.freshProcess() }
        // Mixpanel's crash handler ends the JVM; a crash on another thread fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        server = BackendServer.start(0)
        StandIn.signIn(server, appType = 1)
    }

    /**
     * This runs after every test, whichever branch start took.
     */
    @After
    fun stop() = StandIn.endProcess(server)

    /**
     * Existing arguments are kept and only search_string is added, so a fragment built with its
     * own arguments still has them. commitNow attaches the fragment and creates its view before
     * this returns.
     */
    private fun <F : Fragment> show(fragment: F, term: String): F {
        fragment.arguments = (fragment.arguments ?: Bundle()).apply { putString("search_string", term) }
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * The activity builds its search fragment during setup(). The !! makes the test fail at once
     * if it has not.
     */
    private fun search(term: String): SearchDetailFragment {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchDetailBase_Activity::class.java).putExtra("searchString", term)
        return Robolectric.buildActivity(SearchDetailBase_Activity::class.java, intent).setup().get().searchFragment!!
    }

    /**
     * The idling stops on a crash as well as on [done]. The crash is rethrown so the test fails
     * with the real error. "no answer" is reported when idling ended while [done] was still false.
     */
    private fun until(done: () -> Boolean) {
        StandIn.idleUntil { crash != null || done() }
        crash?.let { throw it }
        assertTrue("no answer", done())
    }

    @Test
    fun aSearchOpensTopPeopleFilesAndQuestionTabsWithTheHitsOnTop() {
        val search = search("intranet")
        // A search with hits shows four tabs, in the order checked below.
        until { search.viewPagerAdapter?.count == 4 }
        assertEquals(listOf("Top", "People", "Files", "Questions"), search.viewPagerAdapter.titles.map { it.toString() })
        val top = search.viewPagerAdapter.fragments[0] as GlobalSearchTopFragment
        // The Top tab must be attached, and its view model must have an answer.
        until { top.isAdded && top.viewModel.searchState.value != null }
        assertEquals(listOf("Welcome to the intranet"), top.viewModel.searchState.value!!.results!!.map { it.title })
    }

    @Test
    fun aPersonAmongTheTopHitsOpensTheirProfile() {
        // "okafor" finds Ben Okafor. His row opens another person's profile, usr-2.
        val profile = tapTopHit("okafor", "Ben Okafor")
        assertEquals("OtherProfile", profile.getStringExtra("contentType"))
        assertEquals("usr-2", profile.getStringExtra("peopleId"))
    }

    @Test
    fun aPageAmongTheTopHitsOpensIt() {
        // The page row opens PageDetail for con-1.
        val page = tapTopHit("intranet", "Welcome to the intranet")
        assertEquals("PageDetail", page.getStringExtra("contentType"))
        assertEquals("con-1", page.getStringExtra("contentId"))
    }

    /** Searches [word], taps the Top tab's row showing [title] and gives the detail screen it starts. */
    private fun tapTopHit(word: String, title: String): android.content.Intent {
        val search = search(word)
        // Any tab count above zero means the tabs exist. The Top tab is always the first fragment.
        until { (search.viewPagerAdapter?.count ?: 0) > 0 }
        val top = search.viewPagerAdapter.fragments[0] as GlobalSearchTopFragment
        // The row as the screen lays it out, touched by a finger.
        StandIn.tap(StandIn.waitFor { top.takeIf { it.isAdded }?.mBinding?.rvSearchResult?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { title in StandIn.texts(it) } } })
        // The detail screen is started with an intent, which is returned here so a test can build
        // the activity from it.
        return StandIn.started(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun afterSignInAnAlbumAmongTheTopHitsOpensIt() {
        // This signs in through the type-1 log-in screens in the fresh process.
        LogIn(server).typeOne()
        val album = Robolectric.buildActivity(DetailActivity_All::class.java, tapTopHit("team day", "Team day photos")).setup().get()
        val screen = album.supportFragmentManager.fragments.single() as PageDetailFragment
        // The album's two photos show.
        assertEquals(2, StandIn.waitFor { screen.albumAdapter?.itemCount?.takeIf { it > 0 } })
    }

    @Test
    fun afterSignInABlogPostFoundIsSharedIntoTheFeed() {
        LogIn(server).typeOne()
        // Ben has written a blog post.
        StandIn.dataServer(server, StandIn.token(server, "ben@example.org"), "ContentDataServer", "create", """{"type":"blog_post","title":"Our launch story",
            "body":"<p>How the intranet came to be.</p>","excerpt":"How the intranet came to be.","status":"published","isPublished":true,
            "publishAt":"${java.time.Instant.now()}","modifiedAt":"${java.time.Instant.now()}","likedBy":[],"favoritedBy":[],"readBy":[],"listOfTopics":[],"listOfFiles":[]}""")
        val blog = Robolectric.buildActivity(DetailActivity_All::class.java, tapTopHit("launch story", "Our launch story")).setup().get()
        val screen = blog.supportFragmentManager.fragments.single() as PageDetailFragment
        // Share only works once the screen reports that it can be interacted with.
        StandIn.waitFor { screen.canInteract.takeIf { it } }
        blog.findViewById<View>(R.id.rlSharePost).performClick()
        val composer = Robolectric.buildActivity(WritePostActivity::class.java, StandIn.started(WritePostActivity::class.java)).setup().get()
        composer.inputText.setText("Worth a read")
        composer.postButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A fresh feed for the signed-in user, "me", on the home tab, which should hold the new
        // share.
        val feed = FeedFragment.newInstance("", "me", NavigationTab.HOME, "", "", "")
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        // The post's text comes back wrapped in a paragraph. The post's postedOn points at the
        // shared blog, whose title is checked.
        assertEquals("Our launch story", StandIn.waitFor { feed.feedItems.map { it as FeedItem }.firstOrNull { it.body == "<p>Worth a read</p>" }?.postedOn?.title })
    }

    @Test
    fun afterSignInAQuestionFoundOpensIt() {
        LogIn(server).typeOne()
        val search = search("meeting room")
        // The Questions tab is found by its type and by being attached, not by its position.
        val questions = StandIn.waitFor { search.viewPagerAdapter?.fragments?.firstOrNull { it is GlobalSearchQuestionFragment && it.isAdded } } as GlobalSearchQuestionFragment
        StandIn.waitFor { rows(questions.mBinding.rvSearchResult).firstOrNull { "How do I book a meeting room?" in StandIn.texts(it) } }.performClick()
        assertEquals("que-1", StandIn.started(QuestionDetailActivity::class.java).getStringExtra("questionId"))
    }

    /** A search for "holiday" (a file among its hits, a link of the same name): the Top tab lists the related link; one finding a link alone lists it. */
    @Test
    fun afterSignInTheTopTabListsTheRelatedLinksOfTheSearch() {
        LogIn(server).typeOne()
        val search = search("holiday")
        until { (search.viewPagerAdapter?.count ?: 0) > 0 }
        val top = search.viewPagerAdapter.fragments[0] as GlobalSearchTopFragment
        // These are the related-link rows, apart from the search hits list. Each row's texts are
        // flattened, so the one row shows just the link's name.
        val links = StandIn.waitFor { top.takeIf { it.isAdded }?.mBinding?.rvRelatedLinks?.let { rows(it) }?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Holiday calendar"), links.flatMap { StandIn.texts(it) })
        // A search finding the Payslips link alone lists it on the Top tab; its tap opens it as the home's links tile opens one.
        val payslips = search("payslips")
        until { (payslips.viewPagerAdapter?.count ?: 0) > 0 }
        val only = payslips.viewPagerAdapter.fragments[0] as GlobalSearchTopFragment
        // Here the link is the first row of the hits list itself.
        StandIn.tap(StandIn.waitFor { only.takeIf { it.isAdded }?.mBinding?.rvSearchResult?.let { l -> l.getChildAt(0)?.takeIf { "Payslips" in StandIn.texts(it) } } })
        // A tap hands the link's URL to the web view helper's script, as the home's links tile
        // does.
        assertTrue(shadowOf(only.webViewHelper!!.value as android.webkit.WebView).lastEvaluatedJavascript.contains("https://example.org/link-2"))
    }

    /** The org's new brand colour, set at the back end, reaches the open search screen when the home's config poll brings it. */
    @Test
    fun afterSignInTheSearchScreenTakesANewBrandColourOnARefresh() {
        // LogIn returns the home's intent, which is used again below to start the home.
        val home = LogIn(server).typeOne()
        val toolbar = search("holiday").toolbar
        // This is the colour the search toolbar has before the change.
        assertEquals(0xFF1A73E8.toInt(), (toolbar.background as android.graphics.drawable.ColorDrawable).color)
        // This changes the org's branding colour on the back end, as Ada.
        StandIn.dataServer(server, StandIn.token(server, "ada@example.org"), "ConfigDataServer", "update", """{"id":"org","brandingColor":"C0392B"}""")
        // Starting the home again runs the config poll that fetches the new colour.
        Robolectric.buildActivity(Home_BaseActivity::class.java, home).setup()
        // The stored six-digit string shows as the matching colour with full alpha.
        StandIn.idleUntil { (toolbar.background as android.graphics.drawable.ColorDrawable).color == 0xFFC0392B.toInt() }
        assertEquals(0xFFC0392B.toInt(), (toolbar.background as android.graphics.drawable.ColorDrawable).color)
    }

    /** The rows that [list] shows, laid out. */
    private fun rows(list: RecyclerView): List<View> {
        // measure(0, 0) passes unspecified measure specs. The 4000-pixel-high layout then attaches
        // the rows that fit, and rows beyond that height are not returned.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun afterSignInTheTypeTwoHomesSearchSuggestsAndAPersonFoundOpensThem() {
        StandIn.online()
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, LogIn(server).typeTwo()).setup()
        // The finally block destroys the home even when a step fails, so it does not outlive the
        // test.
        try {
            // The home's search field tapped: the type-2 search screen, whose suggestions follow what is typed.
            home.get().searchPeopleId!!.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
            val searching = Robolectric.buildActivity(Type2Search::class.java, StandIn.started(Type2Search::class.java)).setup().get()
            val screen = searching.supportFragmentManager.fragments.filterIsInstance<Type2SearchScreen>().single()
            screen.searchInput!!.setText("okafor")
            val list = screen.requireView().findViewById<RecyclerView>(R.id.searchSuggestionsList)
            // Typing "okafor" has the suggestions list show Ben Okafor. A click on his row starts
            // the full search.
            StandIn.waitFor { rows(list).firstOrNull { "Ben Okafor" in StandIn.texts(it) } }.performClick()
            // The suggestion's full search: its people tab, then the person tapped.
            val search = Robolectric.buildActivity(Type2Search::class.java, StandIn.started(Type2Search::class.java)).setup().get().searchFragment!!
            val people = StandIn.waitFor { search.pagerAdapter?.fragments?.firstOrNull { it is Type2People && it.isAdded } }
            // The people tab's list uses the files_list id.
            rows(people.requireView().findViewById(R.id.files_list)).first { "Ben Okafor" in StandIn.texts(it) }.performClick()
            val profile = StandIn.started(Type2Detail::class.java)
            assertEquals("OtherProfile", profile.getStringExtra("contentType"))
            assertEquals("usr-2", profile.getStringExtra("peopleId"))
        } finally {
            home.pause().stop().destroy()
        }
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun afterSignInATypeTwoPageFoundOpensThePage() {
        LogIn(server).typeTwo()
        val intent = Intent(ApplicationProvider.getApplicationContext(), Type2Search::class.java).putExtra("searchString", "intranet")
        val search = Robolectric.buildActivity(Type2Search::class.java, intent).setup().get().searchFragment!!
        // The contents tab is found by its type and by being attached.
        val contents = StandIn.waitFor { search.pagerAdapter?.fragments?.firstOrNull { it is Type2Contents && it.isAdded } }
        rows(contents.requireView().findViewById(R.id.files_list)).first { "Welcome to the intranet" in StandIn.texts(it) }.performClick()
        val page = Robolectric.buildActivity(Type2Detail::class.java, StandIn.started(Type2Detail::class.java)).setup().get()
        // The title view is read once it has non-empty text, that is, once the page has loaded.
        assertEquals("Welcome to the intranet", StandIn.waitFor { page.findViewById<TextView>(R.id.titleName)?.text?.toString()?.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun afterSignInATypeTwoSearchListsTheVideosFoundInAVideosTabAndARowPlaysIt() {
        LogIn(server).typeTwo()
        val intent = Intent(ApplicationProvider.getApplicationContext(), Type2Search::class.java).putExtra("searchString", "safety")
        val search = Robolectric.buildActivity(Type2Search::class.java, intent).setup().get().searchFragment!!
        // A type-2 search for "safety" has a videos tab, which lists the one video found.
        val videos = StandIn.waitFor { search.pagerAdapter?.fragments?.firstOrNull { it is VideoSearchFragment && it.isAdded } } as VideoSearchFragment
        val shown = StandIn.waitFor { rows(videos.binding.recyclerView).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Safety briefing.mp4"), shown.map { it.findViewById<TextView>(R.id.titleText).text.toString() })
        shown.single().findViewById<View>(R.id.itemLayout).performClick()
        // The player gets the file's id, fil-4, in the extra named ENTERY_ID.
        assertEquals("fil-4", StandIn.started(KalturaVideoActivity::class.java).getStringExtra("ENTERY_ID"))
    }

    @Test
    fun afterSignInATypeTwoSearchWithSharePointConnectedListsTheSharePointFilesFound() {
        // Ada's SharePoint account, connected on the web: the back end keeps its token.
        StandIn.dataServer(server, StandIn.token(server, "ada@example.org"), "SocialCampaignDataServer", "saveAppToken", """{"appName":"sharepoint","token":"tok-1"}""")
        LogIn(server).typeTwo()
        val intent = Intent(ApplicationProvider.getApplicationContext(), Type2Search::class.java).putExtra("searchString", "safety")
        val search = Robolectric.buildActivity(Type2Search::class.java, intent).setup().get().searchFragment!!
        val files = StandIn.waitFor { search.pagerAdapter?.fragments?.firstOrNull { it is SharePointFilesListingFragment && it.isAdded } } as SharePointFilesListingFragment
        StandIn.waitFor { rows(files.files_list).firstOrNull { "Safety procedures.docx" in StandIn.texts(it) } }.performClick()
        // Reading nextStartedActivity until it gives null drains every started intent. last()
        // keeps the newest, the one the row's tap started.
        val opened = generateSequence { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity }.last()
        // The space in the file name is percent-encoded in the URL that is opened.
        assertEquals("https://example.org/sharepoint/Safety%20procedures.docx", opened.dataString)
    }

    /** A type-2 search with SharePoint connected, then its screen made anew (as a rotation does): the SharePoint tab lists the files found again. */
    @Test
    fun afterSignInATypeTwoSearchsSharePointTabIsMadeAnewOnARotation() {
        StandIn.dataServer(server, StandIn.token(server, "ada@example.org"), "SocialCampaignDataServer", "saveAppToken", """{"appName":"sharepoint","token":"tok-1"}""")
        LogIn(server).typeTwo()
        val intent = Intent(ApplicationProvider.getApplicationContext(), Type2Search::class.java).putExtra("searchString", "safety")
        val screen = Robolectric.buildActivity(Type2Search::class.java, intent).setup()
        // This waits until the SharePointFilesListingFragment tab is attached before the screen is
        // made anew.
        StandIn.waitFor { screen.get().searchFragment!!.pagerAdapter?.fragments?.firstOrNull { it is SharePointFilesListingFragment && it.isAdded } }
        // recreate() saves and restores the activity, so its fragments come back from the saved
        // state.
        val search = screen.recreate().get().searchFragment!!
        // After the restore, the tab is looked for in the search fragment's child fragment
        // manager, where the restored tabs are put back.
        val files = StandIn.waitFor { search.childFragmentManager.fragments.firstOrNull { it is SharePointFilesListingFragment && it.isAdded } } as SharePointFilesListingFragment
        StandIn.waitFor { rows(files.files_list).firstOrNull { "Safety procedures.docx" in StandIn.texts(it) } }
    }

    /** A type-2 search's Box tab, made anew when its process was ended (the system makes it with no arguments): it lists the files found again. */
    @Test
    fun aType2SearchsBoxTabIsMadeAnewAfterItsProcessEnds() {
        // This test needs no back end. The tab is given its files directly.
        val found = listOf(com.oblalin.aurora.commons.model.Files("box-1", "Budget.xlsx", "https://example.org/box/Budget.xlsx", "box"))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, BoxFilesListingFragment(found, 0, null, "budget")).commitNow()
        // This saves the state of the host activity as the system would before ending its process.
        val state = Bundle().also { host.saveInstanceState(it) }
        // A new activity restored from that state makes the fragment again without the
        // constructor's arguments. It must still list the file from the saved state.
        val tab = Robolectric.buildActivity(FragmentActivity::class.java).setup(state).get().supportFragmentManager.fragments.single() as BoxFilesListingFragment
        assertEquals(listOf("Budget.xlsx"), tab.shownFiles.map { it.title })
    }

    @Test
    fun aType2SearchListsThePeopleFoundInItsTabs() {
        // Signing in again as type 2, over the type-1 sign-in that start made.
        StandIn.signIn(server, appType = 2)
        val intent = Intent(ApplicationProvider.getApplicationContext(), Type2Search::class.java).putExtra("searchString", "okafor")
        val search = Robolectric.buildActivity(Type2Search::class.java, intent).setup().get().searchFragment!!
        // The wait needs both search results and at least one tab.
        until { search.hasResults && (search.pagerAdapter?.count ?: 0) > 0 }
        assertEquals(listOf("Ben Okafor"), search.peopleResults.map { it.name })
    }

    @Test
    fun aType2SearchsPeopleTabShowsTheNextPageAtItsEnd() {
        val token = StandIn.signIn(server, appType = 2)
        // 17 people named Reyes: a page of 16, then the last.
        repeat(17) {
            // Each person is created directly on the back end with OkHttp, using the token from
            // the sign-in. close() releases each response.
            okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.baseUrl() + "v1/people").header("Authorization", "Bearer $token")
                .post(okhttp3.RequestBody.create(null, """{"name":"Sam Reyes ${it + 1}","firstName":"Sam","lastName":"Reyes ${it + 1}"}""")).build()).execute().close()
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), Type2Search::class.java).putExtra("searchString", "reyes")
        val search = Robolectric.buildActivity(Type2Search::class.java, intent).setup().get().searchFragment!!
        until { search.pagerAdapter?.fragments?.any { it is Type2People && it.isAdded } == true }
        val people = search.pagerAdapter!!.fragments.first { it is Type2People } as Type2People
        // Only the first page of 16 is loaded at first.
        assertEquals(16, people.items.size)
        val list = people.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.files_list)
        // A 300-pixel-high list shows only a few rows. Scrolling by 100000 reaches its end, which
        // must load the next page with the 17th person.
        list.measure(0, 0); list.layout(0, 0, 1080, 300)
        list.scrollBy(0, 100000)
        until { people.items.size == 17 }
    }

    @Test
    fun aType2SearchShowsThePlainPostsFoundInItsFeedTab() {
        StandIn.signIn(server, appType = 2)
        val intent = Intent(ApplicationProvider.getApplicationContext(), Type2Search::class.java).putExtra("searchString", "launch")
        val search = Robolectric.buildActivity(Type2Search::class.java, intent).setup().get().searchFragment!!
        // The wait needs the feed results and the attached feed tab.
        until { search.hasFeed && search.pagerAdapter!!.fragments.any { it is Type2Feed && it.isAdded } }
        val feed = search.pagerAdapter!!.fragments.first { it is Type2Feed } as Type2Feed
        until { feed.feedList.isNotEmpty() }
        val list = feed.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The list's first row shows the post found for "launch".
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.postTextTextView).text.contains("Welcome everyone"))
    }

    @Test
    fun aSearchWithoutHitsShowsNoResults() {
        val search = search("xylophone")
        val root = search.requireView()
        // A term with no hits shows the no-data view and hides the tabs.
        until { root.findViewById<View>(R.id.rLayoutNodataAvailable).visibility == View.VISIBLE }
        assertEquals(search.getString(R.string.search_no_results), root.findViewById<TextView>(R.id.noresultstextview).text.toString())
        assertEquals(View.GONE, root.findViewById<View>(R.id.tabsFrame).visibility)
    }

    @Test
    fun aSearchTheBackEndDoesNotAnswerShowsTheErrorView() {
        // A second server is signed in to and then stopped, so the search goes to an address that
        // does not answer.
        val gone = BackendServer.start(0)
        StandIn.signIn(gone)
        gone.stop()
        val search = search("picnic")
        val root = search.requireView()
        until { root.findViewById<View>(R.id.rLayoutNodataAvailable).visibility == View.VISIBLE }
        assertEquals(View.GONE, root.findViewById<View>(R.id.tabsFrame).visibility)
        // The progress bar must also be hidden once the error view is shown.
        assertEquals(View.GONE, search.progressBar.visibility)
    }

    @Test
    fun aSearchThatFailedFindsItsHitsWhenPulledAgain() {
        // The search route answers with status 500 until it is healed.
        server.fail("v1/search", 500)
        val search = search("intranet")
        val root = search.requireView()
        until { root.findViewById<View>(R.id.rLayoutNodataAvailable).visibility == View.VISIBLE }
        // The back end answers again, and the user pulls the screen to search once more.
        server.heal("v1/search")
        StandIn.online()
        // Calling onRefresh directly runs the pull-to-refresh action without a gesture. The
        // retried search must fill all four tabs.
        search.swipeRefreshLayout.onRefresh()
        until { search.viewPagerAdapter?.count == 4 }
    }

    @Test
    fun thePeopleTabListsThePeopleFound() {
        // The people tab is hosted on its own, with the term passed in its arguments.
        val tab = show(GlobalSearchPeopleFragment(), "okafor")
        until { tab.viewModel.peopleLiveData.value != null }
        assertEquals(listOf("Ben Okafor"), tab.viewModel.people.map { (it as PeopleSearchResultItem).item!!.name })
    }

    @Test
    fun theFilesTabListsTheFilesFound() {
        val tab = show(GlobalSearchFilesCommonFragment(), "runbook")
        until { tab.viewModel.filesLiveData.value != null }
        // "runbook" finds exactly one file.
        assertEquals(1, tab.viewModel.results.size)
    }

    @Test
    fun theQuestionsTabListsTheQuestionsFound() {
        val tab = show(GlobalSearchQuestionFragment(), "meeting room")
        until { !tab.viewModel.dataLiveData.value.isNullOrEmpty() }
        assertEquals(listOf("How do I book a meeting room?"), tab.viewModel.dataLiveData.value!!.map { (it as PeopleListItem).item?.title })
    }

    @Test
    fun theContentsTabListsTheContentsFound() {
        // This fragment takes the term in its constructor as well as in the argument that show
        // adds.
        val tab = show(SearchContentFragment("handbook"), "handbook")
        // Items alone are not enough, because loading may still be going on. Both conditions must
        // hold.
        until { tab.viewModel.items.isNotEmpty() && !tab.viewModel.isLoading }
        assertEquals(listOf("On-call handbook"), tab.viewModel.items.map { it?.title })
    }

    @Test
    fun autoCompleteSuggestsWhatMatchesTheTypedText() {
        // The suggestions view model is made directly, without a factory.
        val suggestions = AutoCompleteSearchViewModel()
        suggestions.search("club")
        until { suggestions.searchResults.value != null }
        assertEquals(listOf("Social Club"), suggestions.searchResults.value!!.map { (it as Recent_search).name })
    }

    /** At a phone's size: the home toolbar's search suggests for each word typed in a row, and a touch on a suggestion opens it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun afterSignInTheHomeToolbarsSearchShowsSuggestionsForTwoWordsInARowAndOneOpens() {
        LogIn(server).typeOne()
        val home = Robolectric.buildActivity(NavigationDrawerActivity::class.java).setup().get()
        // The home toolbar's search field, which the touch below opens.
        val field = home.searchPeopleId!!
        field.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
        val screen = StandIn.waitFor { home.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment>().firstOrNull()?.takeIf { it.view != null } }
        val list = screen.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSearch)
        // The screen's frames lay the list out as time passes; its first row shows the suggestion.
        fun suggested(name: String) = StandIn.waitFor { list.getChildAt(0)?.takeIf { name in StandIn.texts(it) } }
        field.setText("club")
        suggested("Social Club")
        // A single suggestion for "club".
        assertEquals(1, screen.searchViewAdapter.itemCount)
        // Then another word: its suggestions take the first's place, and a touch opens the event.
        field.setText("picnic")
        StandIn.tap(suggested("Summer picnic"))
        // The second word's one suggestion replaces the first's, so the count is still 1. The tap
        // opens the event's content, con-3.
        assertEquals(1, screen.searchViewAdapter.itemCount)
        assertEquals("con-3", StandIn.started(DetailActivity_All::class.java).getStringExtra("contentId"))
    }

    @Test
    fun enterpriseSearchGetsTheOrgsSearchToken() {
        // As the screen's view-model factory makes it.
        @Suppress("UNCHECKED_CAST")
        val enterprise = viewmodel.ViewModelFactory(app.feed3.AppComponentBuilder().build().getViewModelProviderFactory()
            as Map<Class<out androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>>, 0).create(GarlanixViewModel::class.java)
        // This loads the first page of the view model.
        GarlanixViewModel.loadPage(enterprise, 1)
        // The wait ends on either a token or an error, so a failure ends it too. The assertions
        // below then require the token.
        until { enterprise.tokenLiveData.value != null || enterprise.errorLiveData.value == true }
        // The token is expected to begin with "st-". The sign-in must also have stored the
        // organization id.
        assertTrue(enterprise.tokenLiveData.value!!.startsWith("st-"))
        assertTrue(!SessionStore.organizationId.isNullOrEmpty())
    }

    @Test
    fun theChatAssistantOpensTheOrgsAssistantPage() {
        // The stored assistant URL points at this server. The chat fragment is expected to load it
        // with "embed" added.
        PrefsHolder.prefs.edit().putString("aiseraMobileURL", server.baseUrl() + "assistant/").commit()
        val chat = AiseraFragment()
        Robolectric.buildActivity(NavigationDrawerActivity::class.java).setup().get().addFragment(chat, "AiseraFragment")
        until { chat.binding != null }
        assertEquals(server.baseUrl() + "assistant/embed", shadowOf(chat.binding!!.webView).lastLoadedUrl)
    }

    @Test
    fun anEnterpriseSearchResultOnAnotherSiteOpensInTheBrowserNotInTheSearchPage() {
        StandIn.online()
        // Pages under this base URL belong to the search. Any other address counts as another
        // site.
        SessionStore.globalSearchBaseUrl = server.baseUrl() + "search"
        val search = com.oblalin.aurora.sfcore.garlanix.GarlanixSearchFragment()
        Robolectric.buildActivity(NavigationDrawerActivity::class.java).setup().get().addFragment(search, "GarlanixSearchFragment")
        until { search.binding != null }
        val web = search.binding!!.webView
        // shouldOverrideUrlLoading returns false for a page under the search base, so the web view
        // loads it itself.
        assertTrue(!web.webViewClient.shouldOverrideUrlLoading(web, StandIn.redirect(android.net.Uri.parse(server.baseUrl() + "search/page"))))
        // A result on another site returns true: the web view does not load it, and the app hands
        // it on.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, StandIn.redirect(android.net.Uri.parse("https://example.org/result"))))
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // The result is handed to the browser as an ACTION_VIEW intent carrying its URL. The other
        // started intents are skipped.
        assertEquals("https://example.org/result", generateSequence { started.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.dataString)
    }

    /** Type 2: the search's Files tab lists the files found, and a row opens the file's screen. */
    @Test
    fun afterSignInATypeTwoSearchsFilesTabListsTheFilesFoundAndOneOpens() {
        LogIn(server).typeTwo()
        val intent = Intent(ApplicationProvider.getApplicationContext(), Type2Search::class.java).putExtra("searchString", "runbook")
        val search = Robolectric.buildActivity(Type2Search::class.java, intent).setup().get().searchFragment!!
        // The Files tab is found by its type and by being attached.
        val files = StandIn.waitFor { search.pagerAdapter?.fragments?.firstOrNull { it is Type2Files && it.isAdded } } as Type2Files
        StandIn.waitFor { rows(files.binding.recyclerView).firstOrNull { "Runbook.docx" in StandIn.texts(it) } }.performClick()
        // The file's screen gets the file's id, fil-2, in its "fileid" extra.
        assertEquals("fil-2", StandIn.started(DetailActivity_All::class.java).getStringExtra("fileid"))
    }
}
