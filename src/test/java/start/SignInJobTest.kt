package start

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.hometiles.CarousalViewHolder
import app.hometiles.TilesContentViewHolder
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import app.settings.SessionSettings
import app.media.StandIn
import app.media.StandIn.started
import app.media.StandIn.texts
import app.media.StandIn.waitFor
import app.config2.AppPreferences
import app.context.BaseApplication
import app.zeus.db.AnalyticsTracker as ZeusStore
import com.oblalin.aurora.application.App
import com.google.gson.internal.e_2
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity
import com.oblalin.aurora.deeplink.LoginHandlerActivity
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.share.ShareExtensionActivity
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment as ZeusReplyFragment
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment
import androidx.fragment.app.FragmentActivity
import app.devicetoken.ContentSource
import app.feed5.FeedPostViewHolder
import features.AppFeatureFlags
import globals.AppGlobals
import com.oblalin.aurora.OnboradingActivity
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDashboardFragment
import app.recognize.RecognizeUserViewHolder
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import android.widget.TextView
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.CreateRecognitionFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.SelectAwardFragment
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorActivityFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import app.feed.viewholder.ManageAwardViewHolder
import org.json.JSONObject
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.show_all.HomeShowAllActivity
import com.oblalin.aurora.sfcore.show_all.fragment.DynamicLinksTileShowAllFragment
import com.oblalin.aurora.sfcore.teltavan.views.TeltaVanFragment
import app.hometiles.LinksViewHolder
import app.hometiles.MediaViewHolder
import app.hometiles.SiteCategoriesViewHolder
import app.hometiles.SitesViewHolder
import com.oblalin.aurora.splash.SplashActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import prefs.PrefsHolder
import session.SessionStore
import stubs.backend.BackendServer
import testrun.MainThreadRetrofit

/** Type-1 sign-in from the launcher, through the log-in web view, to the home shell. */
@RunWith(RobolectricTestRunner::class)
// Retrofit answers on the main thread, as on a device (the org's settings then reach the home's views there).
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class SignInJobTest {
    private lateinit var server: BackendServer
    private lateinit var logIn: LogIn

    @Before
    fun start() {
        server = StandIn.freshProcess()
        logIn = LogIn(server)
    }

    @After
    fun stop() = StandIn.endProcess(server)

    @Test
    fun onboardingEndsAtTheOrgsLogIn() {
        logIn.launch()
        val pages = logIn.onboarding()
        assertEquals(5, pages.viewPager.adapter!!.count)
        val login = logIn.toLogIn(pages).get()
        // The e-mail check found the app's org: its log-in page opens, and the pages are not shown again.
        waitFor { shadowOf(login.mWebView).lastLoadedUrl?.takeIf { it.startsWith(server.baseUrl() + "services/oauth2/authorize") } }
        assertTrue(pages.isFinishing)
        logIn.launch()
        started(VerifyEmailActivity::class.java)
    }

    @Test
    fun typeTwoSignInOpensHomeAndTheNextLaunchToo() {
        logIn.typeTwoSessionEnded()
        logIn.launch()
        Robolectric.buildActivity(VerifyEmailActivity::class.java, started(VerifyEmailActivity::class.java)).setup()
        val login = Robolectric.buildActivity(ZeusLoginActivity::class.java, started(ZeusLoginActivity::class.java)).setup().get()
        // The org found for the app's address gives its log-in page; the signed-in user's settings are kept and home opens.
        logIn.logIn(login.findViewById(R.id.webView))
        started(Home_BaseActivity::class.java)
        assertEquals("usr-1", e_2.h0())
        // A new process (as App reads the type-2 store back): the next launch finds the kept session and goes home.
        SessionStore.clearSession(); AppGlobals.clearGlobals()
        AppGlobals.setSetting(zeusdb.DatabaseTask(ZeusStore.getInstance(), 10, 0)
            .executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR).get() as com.oblalin.aurora.commons.database.zeus.tables.AppConfigTable)
        logIn.launch()
        started(Home_BaseActivity::class.java)
    }

    /** A type-2 user signs in from the launcher, as in [typeTwoSignInOpensHomeAndTheNextLaunchToo]; the home it opens, online. */
    private fun typeTwoHome(): ActivityController<Home_BaseActivity> {
        val home = logIn.typeTwo()
        StandIn.online()
        return Robolectric.buildActivity(Home_BaseActivity::class.java, home).setup()
    }

    /** The drawer's row of [home] that shows [name]. */
    private fun drawerRow(home: Home_BaseActivity, name: String): View {
        val drawer = home.findViewById<RecyclerView>(R.id.list_view_drawer)
        drawer.measure(0, 0); drawer.layout(0, 0, 600, 4000)
        return (0 until drawer.childCount).map { drawer.getChildAt(it) }.first { name in texts(it) }
    }

    /** The drawer's Log out, then Yes: the session ends, and the next launch (in the same process) asks for the sign-in again. */
    private fun logOutThenLaunch(home: ActivityController<Home_BaseActivity>) {
        try {
            drawerRow(home.get(), home.get().getString(R.string.navigation_logout)).findViewById<View>(R.id.textFooter).performClick()
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { (!SessionSettings.isUserLoggedIn()).takeIf { it } }
            logIn.launch()
            waitFor { shadowOf(BaseApplication.instance).nextStartedActivity?.component?.className
                ?.takeIf { it == OnboradingActivity::class.java.name || it == VerifyEmailActivity::class.java.name } }
        } finally {
            home.pause().stop().destroy()
        }
    }

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun typeTwoLogOutThenTheNextLaunchGoesToLogIn() = logOutThenLaunch(typeTwoHome())

    @Test
    fun logOutThenTheNextLaunchInTheSameProcessGoesToLogIn() = logOutThenLaunch(Robolectric.buildActivity(Home_BaseActivity::class.java, logIn.typeOne()).setup())

    /** Once the drawer of [home] shows the signed-in user, its Recognition: the hub's screen of type [T], once it shows. */
    private inline fun <reified T : Fragment> hub(home: ActivityController<Home_BaseActivity>): T {
        waitFor { texts(home.get().findViewById(R.id.list_view_drawer)).takeIf { "Ada Lovelace" in it } }
        drawerRow(home.get(), home.get().getString(R.string.navigation_recognition)).findViewById<View>(R.id.layoutItem).performClick()
        home.newIntent(started(Home_BaseActivity::class.java))
        return waitFor { fragments(home.get().supportFragmentManager).filterIsInstance<T>().firstOrNull() }
    }

    /** [list] laid out: its rows' views. */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun typeTwoHomesCarouselAndContentTileRowsOpenTheirContent() {
        val home = typeTwoHome()
        try {
            val list = waitFor { fragments(home.get().supportFragmentManager).filterIsInstance<HomeNewFragment>().firstOrNull() }
                .requireView().findViewById<RecyclerView>(R.id.recyclerView)
            /** The row showing [title] in the home's section of holder [T], tapped: the content screen it starts. */
            fun <T : RecyclerView.ViewHolder> open(section: Class<T>, rowsOf: (T) -> RecyclerView, title: String): Pair<String?, String?> {
                waitFor {
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
                    list.layout(0, 0, 1080, 20000)
                    (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance(section)
                        .flatMap { h -> rowsOf(h).let { r -> (0 until r.childCount).map { r.getChildAt(it) } } }.firstOrNull { title in texts(it) }
                }.performClick()
                return started(DetailActivity_All::class.java).let { it.getStringExtra("contentType") to it.getStringExtra("contentId") }
            }
            assertEquals("AlbumDetail" to "con-5", open(CarousalViewHolder::class.java, { it.binding.recyclerViewCarousal }, "Team day photos"))
            assertEquals("AlbumDetail" to "con-5", open(TilesContentViewHolder::class.java, { it.binding.recyclerView }, "Team day photos"))
            assertEquals("EventDetail" to "con-4", open(TilesContentViewHolder::class.java, { it.binding.recyclerView }, "Quarterly town hall"))
        } finally {
            home.pause().stop().destroy()
        }
    }

    /** The home's media, links, sites and site categories tiles of [home] show their items, whose taps open what they name. */
    private fun mediaLinksSitesAndCategoryTilesOpenTheirItems(home: ActivityController<Home_BaseActivity>) {
        try {
            val fragment = waitFor { fragments(home.get().supportFragmentManager).filterIsInstance<HomeNewFragment>().firstOrNull() }
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            fun <T : RecyclerView.ViewHolder> tile(kind: Class<T>, shown: (T) -> Boolean): T = waitFor {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 20000)
                (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filter { it.javaClass == kind }.map { kind.cast(it) }.firstOrNull(shown)
            }
            fun rows(of: RecyclerView) = (0 until of.childCount).map { of.getChildAt(it) }
            fun opened() = shadowOf(fragment.linkOpener!!.value as WebView).lastEvaluatedJavascript
            // The media tile's image, which opens its link.
            tile(MediaViewHolder::class.java) { it.binding.mediaData?.imgThumb == "/files/fil-3/download" && it.binding.cardMedia.hasOnClickListeners() }.binding.cardMedia.performClick()
            assertTrue(opened().contains("https://example.org/welcome"))
            // The links tile's links (five of its seven), each opening its address; its "show all" lists all seven.
            val links = tile(LinksViewHolder::class.java) { it.binding.recyclerView.childCount == 5 && it.binding.txtShowAll.visibility == View.VISIBLE }
            rows(links.binding.recyclerView).single { texts(it).first() == "Payslips" }.performClick()
            assertTrue(opened().contains("https://example.org/link-2"))
            links.binding.txtShowAll.performClick()
            val all = Robolectric.buildActivity(HomeShowAllActivity::class.java, started(HomeShowAllActivity::class.java)).setup().get()
                .supportFragmentManager.fragments.filterIsInstance<DynamicLinksTileShowAllFragment>().single()
            assertEquals(7, all.tilesAdapter!!.itemCount)
            // A show-all list's rows' titles (the text view [title] of each), laid out.
            fun titles(list: RecyclerView, title: Int = R.id.searchRowTitle): List<String> = waitFor {
                list.measure(0, 0); list.layout(0, 0, 1080, 4000)
                (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(title)?.text?.toString() }.takeIf { null !in it && "" !in it }
            }.map { it!! }
            val linkTitles = setOf("Holiday calendar", "Payslips", "IT help desk", "Travel booking", "Canteen menu", "Car park", "Unfinished bookmark")
            assertEquals(linkTitles, titles(all.binding.recyclerView).toSet())
            // A row opens its address; pulled to refresh, the list asks the tile's links again.
            all.binding.recyclerView.findViewHolderForAdapterPosition(titles(all.binding.recyclerView).indexOf("Car park"))!!.itemView.performClick()
            assertEquals("https://example.org/link-6", waitFor { generateSequence { shadowOf(BaseApplication.instance).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }.dataString)
            // The link whose address is only spaces opens nothing.
            all.binding.recyclerView.findViewHolderForAdapterPosition(titles(all.binding.recyclerView).indexOf("Unfinished bookmark"))!!.itemView.performClick()
            assertEquals(null, generateSequence { shadowOf(BaseApplication.instance).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW })
            val pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (pull.get(all.binding.swipeRefreshLayout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
            val shownLinks = androidx.lifecycle.ViewModelProvider(all.requireActivity())[viewmodel.ContentViewModel::class.java]
            waitFor { (shownLinks.loadingFlag.value == false).takeIf { it } }
            assertEquals(linkTitles, shownLinks.tiles.value!!.map { it.title }.toSet())
            // The sites tile's sites, each opening its site. Its show all (hidden: the tile holds fewer than its five rows) lists them, a row opens its site.
            val sites = tile(SitesViewHolder::class.java) { it.binding.recyclerView.childCount == 3 }
            rows(sites.binding.recyclerView).single { texts(it).first() == "Social Club" }.performClick()
            assertEquals("sit-3", started(SiteDetailBase_Activity::class.java).getStringExtra("siteId"))
            sites.binding.txtShowAll.performClick()
            val allSites = Robolectric.buildActivity(HomeShowAllActivity::class.java, started(HomeShowAllActivity::class.java)).setup().get()
                .supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.show_all.fragment.SiteFragment>().single()
            val siteRows = allSites.binding!!.recyclerView
            assertEquals(setOf("Company News", "Engineering", "Social Club"), titles(siteRows, R.id.textViewTitle).toSet())
            siteRows.findViewHolderForAdapterPosition(titles(siteRows, R.id.textViewTitle).indexOf("Engineering"))!!.itemView.findViewById<View>(R.id.parentLayout).performClick()
            assertEquals("sit-2", started(SiteDetailBase_Activity::class.java).getStringExtra("siteId"))
            // The site categories tile's category, which lists its sites; its show all (hidden alike) lists it, and a row lists its sites.
            val categories = tile(SiteCategoriesViewHolder::class.java) { it.binding.recyclerView.childCount == 1 }
            rows(categories.binding.recyclerView).single { texts(it).first() == "General" }.performClick()
            val category = waitFor { fragments(home.get().supportFragmentManager).filterIsInstance<TeltaVanFragment>().firstOrNull { it.sites.isNotEmpty() } }
            assertEquals(setOf("Company News", "Engineering", "Social Club"), category.sites.map { it.name }.toSet())
            categories.binding.txtShowAll.performClick()
            val allCategories = Robolectric.buildActivity(HomeShowAllActivity::class.java, started(HomeShowAllActivity::class.java)).setup().get()
            val categoryRows = allCategories.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.show_all.fragment.SiteCategoryFragment>().single().binding!!.recyclerView
            assertEquals(listOf("General"), titles(categoryRows, R.id.textViewTitle))
            categoryRows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.parentLayout).performClick()
            val listed = waitFor { allCategories.supportFragmentManager.fragments.filterIsInstance<TeltaVanFragment>().firstOrNull { it.sites.isNotEmpty() } }
            assertEquals(setOf("Company News", "Engineering", "Social Club"), listed.sites.map { it.name }.toSet())
        } finally {
            home.pause().stop().destroy()
        }
    }

    @Test
    fun typeOneHomesMediaLinksSitesAndCategoryTilesOpenTheirItems() {
        // The org has the tiled home on the app (type 1 shows it with the add-on).
        StandIn.dataServer(server, StandIn.token(server, "ada@example.org"), "MobileUtilityDataServer", "updateConfig",
            """{"id":"org","addOns":["recognition","sentiment_ai","mobile_tiles"]}""")
        val home = logIn.typeOne()
        StandIn.online()
        // The home's config sync keeps the add-on; the home opened next is the tiled one.
        Robolectric.buildActivity(Home_BaseActivity::class.java, home).setup().also { first ->
            waitFor { BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("isMobileTileEnabled", false).takeIf { it } }
            first.pause().stop().destroy()
        }
        mediaLinksSitesAndCategoryTilesOpenTheirItems(Robolectric.buildActivity(Home_BaseActivity::class.java, home).setup())
    }

    @Test
    fun typeTwoHomesMediaLinksSitesAndCategoryTilesOpenTheirItems() = mediaLinksSitesAndCategoryTilesOpenTheirItems(typeTwoHome())

    /** Type 2, Dev (hired ten days ago; the org has onboarding contents): once the home's poll has brought the org's configuration, the drawer offers no Onboarding row (type 2 has no onboarding screen), and each row it offers opens its screen. */
    @Test
    fun typeTwoDrawerOffersNoOnboardingRow() {
        val first = Robolectric.buildActivity(Home_BaseActivity::class.java, LogIn(server, "dev@example.org").typeTwo().also { StandIn.online() }).setup()
        waitFor { AppPreferences.isOnboardingEnabled().takeIf { it } }
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, first.intent).setup()
        try {
            val list = home.get().findViewById<RecyclerView>(R.id.list_view_drawer)
            val drawer = waitFor { list.measure(0, 0); list.layout(0, 0, 600, 4000); texts(list).takeIf { "Dev Patel" in it } }
            assertTrue(drawer.toString(), home.get().getString(R.string.navigation_onboarding) !in drawer)
            // Each row it offers opens its screen; each footer its screen, page or question.
            val offered = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.layoutItem) != null }.map { texts(it).first() }
            assertTrue(offered.toString(), offered.size >= 8)
            for (name in offered) {
                val shown = home.get().currentFragment
                drawerRow(home.get(), name).findViewById<View>(R.id.layoutItem).performClick()
                home.newIntent(started(Home_BaseActivity::class.java))
                assertTrue(name, home.get().currentFragment.let { it !== shown && it!!.isVisible })
            }
            for (name in listOf(R.string.settings, R.string.navigation_product_feedback, R.string.navigation_privacy_policy).map { home.get().getString(it) }) {
                drawerRow(home.get(), name).findViewById<View>(R.id.textFooter).performClick()
                assertTrue(name, shadowOf(BaseApplication.instance).nextStartedActivity != null)
            }
        } finally {
            home.pause().stop().destroy()
            first.pause().stop().destroy()
        }
    }

    @Test
    fun typeTwoDrawerShowsTheUserAndRecognitionTheirColleagues() {
        val home = typeTwoHome()
        try {
            // The drawer's header shows the signed-in user; its Recognition opens the hub, whose teammates are the user's colleagues.
            val dashboard = hub<DraleLorDashboardFragment>(home)
            waitFor { dashboard.adapter?.teammateItems?.map { (it as PeopleItem).name }?.takeIf { it.containsAll(listOf("Ben Okafor", "Chloe Martin")) } }
        } finally {
            home.pause().stop().destroy()
        }
    }

    /** The composer, as a text shared into the app opens it. */
    private fun composer(): WritePostActivity {
        Robolectric.buildActivity(ShareExtensionActivity::class.java, Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Hello")).setup()
        Robolectric.buildActivity(Home_BaseActivity::class.java, started(Home_BaseActivity::class.java)).create()
        return Robolectric.buildActivity(WritePostActivity::class.java, started(WritePostActivity::class.java)).setup().get()
    }

    @Test
    fun typeTwoPostScreenAndComposerShowTheOrgsColour() {
        StandIn.dataServer(server, StandIn.token(server, "ada@example.org"), "MobileUtilityDataServer", "updateConfig",
            """{"id":"org","branding":{"values":{"general":{"primaryColor":"C2185B"},"header":{"preset":"primary"}}}}""")
        logIn.typeTwo()
        // A home feed row's reply link opens the post's screen: its reply box, and the composer's, select text in the org's colour.
        val feed = FeedFragment.newInstance("", "me", ContentSource.HOME, "", "", "")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        waitFor { feed.feedList.takeIf { it.isNotEmpty() } }
        val list = feed.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        (list.findViewHolderForAdapterPosition(feed.feedAdapter.items.indexOfFirst { it is FeedItem }) as FeedPostViewHolder).binding.replyToTextView.performClick()
        val post = Robolectric.buildActivity(FeedBaseActivity::class.java, shadowOf(host).nextStartedActivity).setup().get().overlayFragment as ZeusReplyFragment
        assertEquals(0x66C2185B, post.commentEditText.highlightColor)
        assertEquals(0x66C2185B, composer().inputText.highlightColor)
    }

    @Test
    fun typeTwoComposerShowsTheOrgsPlaceholder() {
        logIn.typeTwo()
        assertEquals("Tell Example Org what is new", composer().inputText.hint.toString())
    }

    @Test
    fun anActivityRowOfTheHubOpensItsAward() {
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, logIn.typeOne()).setup()
        try {
            // The hub's Activity tab lists the recognitions given; a tap on one opens its award, with its comments.
            val tabs = hub<DraleLorFragment>(home)
            tabs.binding.tabLayout.getTabAt(1)!!.select()
            tabs.requireView().measure(0, 0); tabs.requireView().layout(0, 0, 1080, 2000) // the pager makes its pages as it lays out
            val activity = waitFor { fragments(tabs.childFragmentManager).filterIsInstance<DraleLorActivityFragment>().firstOrNull()?.takeIf { it.adapter.itemCount > 0 } }
            rows(activity.binding.recyclerView)[0].performClick()
            val opened = started(PeerAwardDetailActivity::class.java)
            assertEquals("rec-1", opened.getStringExtra("peerAwardId"))
            // The award's screen names its award, its giver, its recipient and its message; a tap on the recipient's picture opens their profile.
            val award = Robolectric.buildActivity(PeerAwardDetailActivity::class.java, opened).setup().get()
            val card = award.binding.awardLayout
            waitFor { texts(card.viewGroup).takeIf { shown -> shown.any { "Thanks for the night shift!" in it } } }
            assertTrue(texts(card.viewGroup).toString(), texts(card.viewGroup).containsAll(listOf("Thank you", "Recognized by Ada Lovelace", "Dev Patel")))
            card.awardCard.peopleContainer.performClick()
            assertEquals("usr-4", shadowOf(award).nextStartedActivity.getStringExtra("peopleId"))
        } finally {
            home.pause().stop().destroy()
        }
    }

    /** [next] as [waitFor] gives it; when it times out, what [seen] shows then. */
    private fun <T> seen(seen: () -> Any?, next: () -> T?): T = try { waitFor(next) } catch (e: Throwable) { throw AssertionError("${e.message}: ${seen()}", e) }

    @Test
    fun typeTwoARecognitionToTwoShowsItsAwardGiverRecipientsAndMessageOnItsScreen() {
        val intent = logIn.typeTwo().also { StandIn.online() }
        var home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup()
        try {
            // The hub's "Thank you" card opens the give screen's people step: Ben and Chloe picked; its values, no expertise, the message, Post.
            val dashboard = hub<DraleLorDashboardFragment>(home)
            val awards = waitFor { rows(dashboard.binding.recyclerView).firstNotNullOfOrNull { it.findViewById<RecyclerView?>(R.id.awardsList) } }
            waitFor { rows(awards).firstOrNull { "Thank you" in texts(it) } }.performClick()
            val give = Robolectric.buildActivity(GiveRecognitionActivity::class.java, started(GiveRecognitionActivity::class.java)).setup().get()
            fun <T : Fragment> step(type: Class<T>) = waitFor { give.supportFragmentManager.fragments.filter { it.isVisible }.filterIsInstance(type).singleOrNull() }
            val people = step(UserSelectionFragment::class.java).binding
            waitFor { rows(people.rvUsers).map { (people.rvUsers.getChildViewHolder(it) as RecognizeUserViewHolder).binding }
                .filter { it.mPeopleItem?.name in listOf("Ben Okafor", "Chloe Martin") }.takeIf { it.size == 2 } }.forEach { it.itemContainer.performClick() }
            people.btnNext.performClick()
            val values = step(CompanyValueFragment::class.java)
            waitFor { (values.viewModel.loadingState.value == false).takeIf { it } }
            values.mBinding.titleText.performClick()
            step(CalriZoFragment::class.java).binding.addSelected.performClick()
            val create = step(CreateRecognitionFragment::class.java)
            create.binding!!.messageInput.setText("Be kind, always")
            create.binding!!.postButton.performClick()
            waitFor { give.isFinishing.takeIf { it } }
            // The app opened again: its row on the hub's Activity tab opens its screen: the award, its giver, both recipients and the message.
            home.pause().stop().destroy()
            home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup()
            val tabs = hub<DraleLorFragment>(home)
            tabs.binding.tabLayout.getTabAt(1)!!.select()
            tabs.requireView().measure(0, 0); tabs.requireView().layout(0, 0, 1080, 2000)
            val activity = waitFor { fragments(tabs.childFragmentManager).filterIsInstance<DraleLorActivityFragment>().firstOrNull() }
            seen({ rows(activity.binding.recyclerView).map { texts(it) } }) { rows(activity.binding.recyclerView).firstOrNull { row -> texts(row).any { "Be kind, always" in it } } }.performClick()
            val award = Robolectric.buildActivity(PeerAwardDetailActivity::class.java, started(PeerAwardDetailActivity::class.java)).setup().get()
            val card = award.binding.awardLayout
            waitFor { texts(card.viewGroup).takeIf { shown -> shown.any { "Be kind, always" in it } } }
            assertTrue(texts(card.viewGroup).toString(), texts(card.viewGroup).containsAll(listOf("Thank you", "Recognized by Ada Lovelace", "Ben Okafor, Chloe Martin")))
            // The recipients' pictures list both; the cheer is counted.
            card.awardCard.peopleContainer.performClick()
            waitFor { award.supportFragmentManager.findFragmentByTag("RecognitionPeopleListBottomSheetDialog") }
            card.cheerImageView.performClick()
            waitFor { card.cheerCount.text.toString().takeIf { it == "1" } }
        } finally {
            home.pause().stop().destroy()
        }
    }

    @Test
    fun typeTwoColleagueTappedOnTheHubIsTheRecognitionsRecipient() {
        val home = typeTwoHome()
        try {
            // Ben tapped among the hub's teammates opens the give screen at the award step, Ben chosen.
            val dashboard = hub<DraleLorDashboardFragment>(home)
            val teammates = waitFor { rows(dashboard.binding.recyclerView).firstNotNullOfOrNull { it.findViewById<RecyclerView?>(R.id.teamMateRecyclerView) } }
            waitFor { rows(teammates).firstOrNull { "Ben Okafor" in texts(it) } }.performClick()
            val give = Robolectric.buildActivity(GiveRecognitionActivity::class.java, started(GiveRecognitionActivity::class.java)).setup().get()
            fun <T : Fragment> step(type: Class<T>) = waitFor { give.supportFragmentManager.fragments.filter { it.isVisible }.filterIsInstance(type).singleOrNull() }
            val awards = step(SelectAwardFragment::class.java).binding!!.recyclerView
            waitFor { rows(awards).firstOrNull { "Thank you" in texts(it) } }.findViewById<View>(R.id.layAward).performClick()
            // The award's company values (Done), no expertise, then the message; Post.
            val values = step(CompanyValueFragment::class.java)
            waitFor { (values.viewModel.loadingState.value == false).takeIf { it } }
            values.mBinding.titleText.performClick()
            step(CalriZoFragment::class.java).binding.addSelected.performClick()
            val create = step(CreateRecognitionFragment::class.java)
            create.binding!!.messageInput.setText("Thanks for the launch")
            create.binding!!.postButton.performClick()
            // The back end keeps the recognition for Ben, with the message.
            val kept = waitFor { onServer("recognition/hub/activity").getJSONArray("listOfItems").let { l -> (0 until l.length()).map { l.getJSONObject(it) } }
                .firstOrNull { it.getString("id") != "rec-1" } }
            assertEquals(listOf("usr-2") to "<p>Thanks for the launch</p>",
                kept.getJSONArray("recipients").let { l -> (0 until l.length()).map { l.getJSONObject(it).getString("peopleId") } } to kept.optString("message"))
        } finally {
            home.pause().stop().destroy()
        }
    }

    @Test
    fun typeTwoAnAwardConfirmedFromManageAwardsIsKeptAndTheHubStaysUsable() {
        val home = typeTwoHome()
        try {
            // Manage awards' row (the award delegated to Ada), then its dialog's button: the back end keeps it.
            val dashboard = hub<DraleLorDashboardFragment>(home)
            val section = waitFor { rows(dashboard.binding.recyclerView).map { dashboard.binding.recyclerView.getChildViewHolder(it) }.filterIsInstance<ManageAwardViewHolder>().firstOrNull() }
            val row = waitFor { rows(section.binding.recyclerView).firstOrNull() }
            (section.binding.recyclerView.getChildViewHolder(row) as app.callbacks.ItemViewHolder).binding.awardView.performClick()
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { onServer("recognition/directAwardInstance/dai-1").getJSONArray("skippedBy").takeIf { it.length() == 1 } }
            // The hub answers taps still: Ben among the teammates opens the give screen.
            val teammates = waitFor { rows(dashboard.binding.recyclerView).firstNotNullOfOrNull { it.findViewById<RecyclerView?>(R.id.teamMateRecyclerView) } }
            waitFor { rows(teammates).firstOrNull { "Ben Okafor" in texts(it) } }.performClick()
            started(GiveRecognitionActivity::class.java)
        } finally {
            home.pause().stop().destroy()
        }
    }

    @Test
    fun typeTwoTheDrawersNameOpensTheUsersOwnProfile() {
        val home = typeTwoHome()
        try {
            waitFor { texts(home.get().findViewById(R.id.list_view_drawer)).takeIf { "Ada Lovelace" in it } }
            drawerRow(home.get(), "Ada Lovelace").findViewById<View>(R.id.textName).performClick()
            val profile = Robolectric.buildActivity(DetailActivity_All::class.java, started(DetailActivity_All::class.java)).setup()
            try {
                val screen = profile.get().supportFragmentManager.fragments.filterIsInstance<ProfileFragmentNew>().single()
                val name = screen.requireView().findViewById<TextView>(R.id.textViewTitle)
                assertEquals("Ada Lovelace", waitFor { name.text.toString().takeIf { it.isNotEmpty() } })
            } finally {
                profile.pause().stop().destroy()
            }
        } finally {
            home.pause().stop().destroy()
        }
    }

    /** What the back end keeps at [path], read as the user. */
    private fun onServer(path: String): JSONObject = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path)
        .header("Authorization", "Bearer " + StandIn.token(server, "ada@example.org")).build()).execute().use { JSONObject(it.body!!.string()) }

    @Test
    fun aMentionInAReplyOpensTheProfileAfterTheEarlierRepliesLoad() {
        logIn.typeOne()
        val token = StandIn.token(server, "ada@example.org")
        StandIn.dataServer(server, token, "FeedDataServer", "postComment", """{"feedElementId":"fee-1","textBody":"<p>Ask @[usr-3] too</p>"}""")
        StandIn.dataServer(server, token, "FeedDataServer", "postComment", """{"feedElementId":"fee-1","textBody":"<p>Thanks</p>"}""")
        // The post's screen (as its feed row opens it) shows the latest replies; the earlier ones load above them.
        val screen = Robolectric.buildActivity(FeedBaseActivity::class.java, Intent(BaseApplication.instance, FeedBaseActivity::class.java)
            .putExtra("feedId", "fee-1")).setup().get().overlayFragment as ReplyFragment
        waitFor { rows(screen.repliesList).takeIf { it.size == 3 } } // the latest three, their rows bound
        screen.showPreviousText.performClick()
        val reply = waitFor { rows(screen.repliesList).takeIf { it.size == 4 } }.map { it.findViewById<TextView>(R.id.bodyText) }.single { "@Chloe Martin" in it.text }
        tapChloe(reply)
        assertEquals("usr-3", shadowOf(screen.hostActivity).nextStartedActivity.getStringExtra("peopleId"))
    }

    /** Taps the mention of Chloe in [reply]'s text. */
    private fun tapChloe(reply: TextView) {
        val shown = reply.text as android.text.Spanned
        shown.getSpans(shown.indexOf("@Chloe Martin"), shown.indexOf("@Chloe Martin") + 1, android.text.style.ClickableSpan::class.java).single().onClick(reply)
    }

    /** Post fee-2's screen (Ben's reply on it), as its feed row opens it, after the user replied [bodies] there, in that order. */
    private fun postAfterReplies(vararg bodies: String): FeedBaseActivity {
        val token = StandIn.token(server, "ada@example.org")
        bodies.forEach { StandIn.dataServer(server, token, "FeedDataServer", "postComment", """{"feedElementId":"fee-2","textBody":"<p>$it</p>"}""") }
        return Robolectric.buildActivity(FeedBaseActivity::class.java, Intent(BaseApplication.instance, FeedBaseActivity::class.java)
            .putExtra("feedId", "fee-2")).setup().get()
    }

    @Test
    fun aMentionInAReplyBelowADeletedOneOpensTheProfile() {
        logIn.typeOne()
        val screen = postAfterReplies("Mine", "Ask @[usr-3] too").overlayFragment as ReplyFragment // the oldest first
        // The user's reply (the second row) deleted from its options: the mention's row moves up into its place.
        waitFor { rows(screen.repliesList).takeIf { it.size == 3 } }[1].findViewById<View>(R.id.editIcon).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteButton).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { rows(screen.repliesList).takeIf { screen.replies.size == 2 } }
        tapChloe(screen.repliesList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.bodyText))
        assertEquals("usr-3", shadowOf(screen.hostActivity).nextStartedActivity.getStringExtra("peopleId"))
    }

    @Test
    fun typeTwoMentionInAReplyBelowADeletedOneOpensTheProfile() {
        logIn.typeTwo()
        val screen = postAfterReplies("Ask @[usr-3] too", "Mine").overlayFragment as ZeusReplyFragment // the latest first
        // The user's reply (the first row) deleted from its options: the mention's row moves up into its place.
        waitFor { rows(screen.commentsRecyclerView).takeIf { it.size == 3 } }[0].findViewById<View>(R.id.replyMoreButton).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(1))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { rows(screen.commentsRecyclerView).takeIf { screen.recentComments.size == 2 } }
        tapChloe(screen.commentsRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.replyBody))
        assertEquals("usr-3", started(DetailActivity_All::class.java).getStringExtra("peopleId"))
    }

    @Test
    fun typeTwoSignInInTheBrowserOpensHome() {
        logIn.typeTwoSessionEnded()
        // The org has its people sign in in the device's browser.
        StandIn.dataServer(server, StandIn.token(server, "ada@example.org"), "MobileUtilityDataServer", "updateConfig", """{"id":"org","loginUsingMobileBrowser":true}""")
        logIn.launch()
        Robolectric.buildActivity(VerifyEmailActivity::class.java, started(VerifyEmailActivity::class.java)).setup()
        Robolectric.buildActivity(ZeusLoginActivity::class.java, started(ZeusLoginActivity::class.java)).setup()
        val page = waitFor { shadowOf(BaseApplication.instance).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.data }
        // The browser hands the app's redirect to the log-in handler, which takes it to the type-2 log-in; home opens.
        Robolectric.buildActivity(LoginHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, logIn.signInOn(page))).setup()
        Robolectric.buildActivity(ZeusLoginActivity::class.java, started(ZeusLoginActivity::class.java)).setup()
        started(Home_BaseActivity::class.java)
    }

    @Test
    fun signInInTheBrowserOpensHome() {
        // The org has its people sign in in the device's browser.
        StandIn.dataServer(server, StandIn.token(server, "ada@example.org"), "MobileUtilityDataServer", "updateConfig", """{"id":"org","loginUsingMobileBrowser":true}""")
        logIn.launch()
        val login = logIn.toLogIn(logIn.onboarding())
        val page = waitFor { shadowOf(BaseApplication.instance).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.data }
        val back = logIn.signInOn(page)
        // A redirect that answers another request (its state) is not taken.
        login.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(back.toString().replace("state=", "state=1"))))
        assertFalse(login.get().isAuthTokenApiCalled)
        // The browser hands the app's redirect to the log-in handler, which brings back the open (single-task) log-in; home opens.
        Robolectric.buildActivity(LoginHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, back)).setup()
        login.newIntent(started(LoginActivity::class.java))
        started(Home_BaseActivity::class.java)
        assertEquals("usr-1", AppPreferences.getSfUserId())
    }

    @Test
    fun signInOpensHomeWithTheUser() {
        val home = logIn.typeOne()
        val shell: Activity = Robolectric.buildActivity(Home_BaseActivity::class.java, home).setup().get()
        // The drawer's profile row shows the signed-in user, whose ids the app now holds.
        val drawer = shell.findViewById<View>(R.id.list_view_drawer)
        waitFor { texts(drawer).takeIf { "Ada Lovelace" in it } }
        assertEquals("usr-1", AppPreferences.getSfUserId())
        // Analytics ties what follows to the user.
        assertEquals("usr-1", BaseApplication.instance.firebaseAnalytics.userId)
        assertEquals("#1A73E8", SessionStore.brandColor) // the org's colour (the app's own default would be "#1a73e8")
    }

    @Test
    fun aLinkOpenedSignedOutOpensAfterTheSignIn() {
        PrefsHolder.sharedPreferences.edit().putString("deepLinkUrl", server.baseUrl() + "deeplinking/").commit()
        Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "site/sit-1/page/con-1"))).setup()
        // No one is signed in: the link waits for the sign-in; then home has it resolved and opens the page.
        Robolectric.buildActivity(Home_BaseActivity::class.java, logIn.typeOne()).create()
        Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, started(DeepLinkHandlerActivity::class.java)).setup()
        Robolectric.buildActivity(Home_BaseActivity::class.java, started(Home_BaseActivity::class.java)).create()
        assertEquals("con-1", started(DetailActivity_All::class.java).getStringExtra("contentId"))
    }

    @Test
    fun secondLaunchGoesHome() {
        logIn.typeOne()
        // A new process: the in-memory session is gone and the app reads back what sign-in kept (as App does).
        SessionStore.clearSession()
        SessionStore.setSetting(database.FeedbackTask(database.DatabaseManager.getInstance(), 11, 0)
            .executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR).get() as com.oblalin.aurora.commons.database.core.tables.AppConfigTable)
        // A second launch finds the stored session and goes to the home shell, not to log-in.
        logIn.launch()
        started(Home_BaseActivity::class.java)
    }

    @Test
    fun anAddressOfNoOrgShowsTheLogInsMessage() {
        val entry = Bundle().apply { putString("param5", "someone@elsewhere.example") }
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(BaseApplication.instance, LoginActivity::class.java)
            .putExtra("login_bundle", entry)).setup().get()
        // The e-mail check finds no org: the log-in says so and closes.
        waitFor { login.isFinishing.takeIf { it } }
        assertTrue(login.getString(R.string.error_something_went_wrong_try_later) in texts(login.window.decorView))
    }

    /** Type 1: the home (no tiles) shows the carousel of the contents the org placed on it, each of whose tiles opens its content. */
    @Test
    fun typeOneHomesCarouselShowsTheHomesContentsAndEachOpensIt() {
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, logIn.typeOne()).setup()
        try {
            val list = waitFor { fragments(home.get().supportFragmentManager).filterIsInstance<HomeFragment>().firstOrNull()?.view }.findViewById<RecyclerView>(R.id.recycler_view)
            val carousel = waitFor {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 20000)
                (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<app.feed.CarouselViewHolder>()
                    .firstOrNull()?.recyclerView?.takeIf { it.adapter?.itemCount == 2 }
            }
            val opened = (0 until 2).map { i ->
                carousel.scrollToPosition(i)
                carousel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
                carousel.layout(0, 0, 1080, 1000)
                carousel.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
                started(DetailActivity_All::class.java).let { it.getStringExtra("contentType") to it.getStringExtra("contentId") }
            }
            // The seeded org's: the team day's album and the welcome page, newest first.
            assertEquals(listOf("AlbumDetail" to "con-5", "PageDetail" to "con-1"), opened)
        } finally {
            home.pause().stop().destroy()
        }
    }
}
