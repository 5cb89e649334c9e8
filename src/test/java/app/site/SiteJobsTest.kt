/*
 * Drives site screens end to end under Robolectric against a fresh BackendServer per test. It
 * covers the membership request screen, the dashboard's tabs, joining and leaving, owner approval
 * from a push, home tiles, files, posting from the composer, and page listings, on app types 1 and
 * 2. Tests seed or read data directly over HTTP with OkHttp and bearer tokens from StandIn, then
 * build activities, find fragments through fragment managers, and force measure and layout on
 * RecyclerViews so rows exist without any drawing. Most waits go through the private until helper,
 * which stops early if another thread crashed. start runs before each test and stop after it.
 */
package app.site

import android.content.Intent
import testrun.MainThreadRetrofit
import org.robolectric.annotation.Config
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.ObvaFenBaseFragment
import com.oblalin.aurora.sfcore.siterequest.views.SiteRequestFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoAbout.SiteAboutMemberFragment
import model.PeopleItem2
import androidx.fragment.app.FragmentActivity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.ObvaFenContentFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoEvents.Sites_DashBoard_Event_Listing_Fragment
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.home2.MembershipButtonBinder
import app.image.ButtonStyle
import app.site.model.SiteDetails2
import app.viewmodel.RepositoryViewModelFactory
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.home.Latest
import java.util.WeakHashMap
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import org.json.JSONObject
import android.os.Bundle
import com.oblalin.aurora.sfcore.teltavan.views.TeltaVanFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoAbout.RenreVoAboutFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.site_membership.SiteMembershipRequestActivity
import com.simpplr.cb.envestnet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import results.AppInstalledEvent
import sitemodel.PageListingResult
import start.LogIn
import stubs.backend.BackendServer

/** Open a site (type 1): its dashboard when it is open to the user, else the request for membership. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class SiteJobsTest {
    /**
     * This is set anew in start before every test, and stop hands it back to StandIn.endProcess.
     * Helpers use its baseUrl() to build the HTTP calls that seed data and check what the back end
     * kept.
     */
    private lateinit var server: BackendServer
    /**
     * The first uncaught exception from any thread lands here through the default handler. until
     * reads it so that a background failure ends the wait and is rethrown on the test thread.
     */
    private var crash: Throwable? = null

    @Before
    fun start() {
        // A fresh process and server come before the handler is installed, so each test starts
        // with no crash recorded from an earlier one.
        server = StandIn.freshProcess()
        // Mixpanel's crash handler ends the JVM; a crash on another thread fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
    }

    @After
    fun stop() = StandIn.endProcess(server)

    /**
     * Waits in three steps. First it idles until the predicate holds or a crash is recorded. Then
     * it rethrows that crash so the real error is reported. Last it asserts the predicate once
     * more with "no answer", so a wait that ended without success still fails. The predicate
     * therefore runs at least twice, and predicates that measure and lay out views simply repeat
     * that work.
     */
    private fun until(done: () -> Boolean) {
        StandIn.idleUntil { crash != null || done() }
        crash?.let { throw it }
        assertTrue("no answer", done())
    }

    /**
     * contentType defaults to "SiteRequest", the membership request entry. Callers pass
     * "SiteDetail" for the dashboard. setup() takes the activity through create, start and resume
     * before it is returned, so its fragments are attached.
     */
    private fun open(siteId: String, contentType: String = "SiteRequest"): SiteDetailBase_Activity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SiteDetailBase_Activity::class.java)
            .putExtra("contentType", contentType).putExtra("siteId", siteId)
        return Robolectric.buildActivity(SiteDetailBase_Activity::class.java, intent).setup().get()
    }

    /**
     * The qualifier gives a phone-sized screen of 411dp by 891dp at xxhdpi, so the tappability
     * check below runs on a real layout size.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun someoneOutsideAPrivateSiteAsksToJoinIt() {
        LogIn(server, "ben@example.org").typeOne()
        // The cast throws if no fragment has the tag "SiteRequestFragment", which ends the test at
        // once rather than during the wait.
        val screen = open("sit-2").supportFragmentManager.findFragmentByTag("SiteRequestFragment") as SiteRequestFragment
        // The site name appears only after the site's data loads, so the request button's
        // visibility is checked after this point.
        until { screen.binding.textViewSiteName.text.toString() == "Engineering" }
        assertEquals(View.VISIBLE, screen.binding.btnRequest.visibility)
        // Its back arrow and the site's card (in the refresh layout) with its request, where a finger can tap them.
        assertEquals(emptyList<String>(), StandIn.untappable(screen.requireView(), R.id.backbutton_action, R.id.textViewSiteName, R.id.btnRequest))

        // The tap goes through StandIn.tap rather than performClick, as in the tappability check
        // above it.
        StandIn.tap(screen.binding.btnRequest)
        // Each as? turns an unexpected flow value into null instead of throwing, so until keeps
        // polling until the response's result is a PageListingResult.
        fun answer() = ((screen.siteRequestViewModel.resultsFlow.value as? AppInstalledEvent)?.data as? com.oblalin.aurora.sfcore.model.base.BaseResponse<*>)?.result as? PageListingResult
        // The wait is on the request result, and the view checks follow: once the request is
        // recorded, the requested label shows and the request button is gone.
        until { answer()?.isAccessRequested == true }
        assertEquals(View.VISIBLE, screen.binding.membershipRequested.visibility)
        assertEquals(View.GONE, screen.binding.btnRequest.visibility)
    }

    @Test
    fun anUnknownSiteShowsAnErrorInsteadOfARequest() {
        // The site id "sit-9" is one the back end has no site for, so no site data loads.
        StandIn.signIn(server)
        val screen = open("sit-9").supportFragmentManager.findFragmentByTag("SiteRequestFragment") as SiteRequestFragment
        // For an unknown site, the no-data layout replaces the main layout instead of showing a
        // request button.
        until { screen.binding.rLayoutNodataAvailable.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.binding.lmainlayout.visibility)
    }

    @Test
    fun aSiteCategoryListsItsSites() {
        StandIn.signIn(server)
        // The arguments are set before the fragment is added, so they are in place when it is
        // created. The value 5 for listType is used as it stands.
        val category = TeltaVanFragment().apply { arguments = Bundle().apply { putInt("listType", 5); putString("categoryId", "cat-1") } }
        // commitNow adds the fragment synchronously into a plain FragmentActivity's content view,
        // so its view exists before the wait begins.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, category).commitNow()
        until { category.sites.isNotEmpty() }
        // The comparison uses sets, so the order in which the category's sites arrive does not
        // matter, only which three appear.
        assertEquals(setOf("Company News", "Engineering", "Social Club"), category.sites.map { it.name }.toSet())
    }

    @Test
    fun aSitesMembersAreListed() {
        StandIn.signIn(server)
        // NavigationDrawerActivity hosts the members list through its addFragment. The test waits
        // on the fragment's own items instead of its views.
        val host = Robolectric.buildActivity(NavigationDrawerActivity::class.java).setup().get()
        // The member list starts empty here, so any names seen later must come from the back end's
        // answer for sit-3.
        val members = SiteAboutMemberFragment.newInstance("members", ArrayList<Any>(), null, "sit-3")
        host.addFragment(members, "SiteAboutMemberFragment")
        until { !members.items.isNullOrEmpty() }
        assertEquals(setOf("Ben Okafor", "Chloe Martin"), members.items!!.map { (it as PeopleItem2).name }.toSet())
    }

    /**
     * Counts live threads whose names start with the image loader's dispatcher prefix. The count
     * is taken after the first list loads and again after the second. Equal counts mean the second
     * list added no such thread.
     */
    @Test
    fun aSecondMembersListStartsNoFurtherImageLoaderThreads() {
        StandIn.signIn(server)
        val host = Robolectric.buildActivity(NavigationDrawerActivity::class.java).setup().get()
        val loaders = { Thread.getAllStackTraces().keys.count { it.name.startsWith("Picasso-Dispatcher") } }
        // left holds the count after each of the two lists, left[0] after the first and left[1]
        // after the second. Each count is taken only after that list has loaded its members.
        val left = (1..2).map {
            val members = SiteAboutMemberFragment.newInstance("members", ArrayList<Any>(), null, "sit-3")
            host.addFragment(members, "SiteAboutMemberFragment")
            until { !members.items.isNullOrEmpty() }
            loaders()
        }
        assertEquals(left[0], left[1])
    }

    @Test
    fun theDashboardsEventsTabListsTheSitesEvents() {
        StandIn.signIn(server)
        // Tab 3 is the one whose child fragment is the event listing. single throws if there is
        // none or more than one.
        val events = dashboardTab("sit-3", 3).childFragmentManager.fragments.filterIsInstance<Sites_DashBoard_Event_Listing_Fragment>().single()
        until { events.groupedEvents.isNotEmpty() }
        // The site's coming event of this week, in the tab's list as a row of its date's card.
        val card = events.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Summer picnic", card.findViewById<TextView>(R.id.title_textview).text.toString())
        // One group is expected: the picnic is the site's only coming event this week, so there is
        // a single date card.
        assertEquals(1, events.groupedEvents.size)
    }

    /** With more of the site's coming events this week than a page, the Events tab's end brings the next page, each event once. */
    @Test
    fun theDashboardsEventsTabsEndBringsTheNextPage() {
        // LogIn without a user is the default type-1 log-in. The events below are created with a
        // separate token, so who created them does not depend on who is logged in.
        LogIn(server).typeOne()
        val token = StandIn.token(server, "ada@example.org")
        repeat(33) { // 33 workshops in the coming days, more than a page with the picnic
            // it runs 0..32, so the workshops start at now+30h through now+62h, truncated to the
            // hour, and each ends 3600 s later. For example, Workshop 1 starts 30 hours from now
            // and Workshop 33 starts 62 hours from now.
            val at = java.time.Instant.now().plus(java.time.Duration.ofHours(30L + it)).truncatedTo(java.time.temporal.ChronoUnit.HOURS)
            StandIn.dataServer(server, token, "ContentDataServer", "create", """{"type":"event","title":"Workshop ${it + 1}","siteId":"sit-3",
                "status":"published","isPublished":true,"startsAt":"$at","endsAt":"${at.plusSeconds(3600)}"}""")
        }
        val events = dashboardTab("sit-3", 3).childFragmentManager.fragments.filterIsInstance<Sites_DashBoard_Event_Listing_Fragment>().single()
        // titles flattens the grouped events into one list. An entry that is not a list becomes
        // empty through orEmpty, and any element that is not an EventItem makes the cast throw.
        fun titles() = events.groupedEvents.flatMap { (it as? List<*>).orEmpty().map { e -> (e as model2.EventItem).title } }
        until { events.groupedEvents.isNotEmpty() }
        // This is a snapshot of the first page only, taken as soon as any group appears, so it can
        // be compared with the full list later.
        val first = titles()
        val list = events.recyclerView
        // Every row shows, the last too.
        until { list.measure(0, 0); list.layout(0, 0, 1080, 100000); (1..33).all { "Workshop $it" in titles() } }
        // The later list must be longer than the first page, and equal list and set sizes show
        // that no event title came twice.
        assertTrue(first.size < titles().size)
        assertEquals(titles().size, titles().toSet().size)
    }

    @Test
    fun joiningASiteMakesTheUserAMemberAndLeavingItEndsThat() {
        val token = StandIn.signIn(server)
        // isMember makes a fresh GET of sites/sit-3 with the signed-in token. use closes the
        // response, and body!! throws if the reply has no body.
        fun isMember() = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sites/sit-3").header("Authorization", "Bearer $token").build())
            .execute().use { JSONObject(it.body!!.string()).getJSONObject("result").getBoolean("isMember") }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The same site JSON is parsed by Gson into SiteDetails2 so that the binder gets the
        // object it binds and leaves with.
        val site = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sites/sit-3").header("Authorization", "Bearer $token").build())
            .execute().use { Gson().fromJson(JSONObject(it.body!!.string()).getJSONObject("result").toString(), SiteDetails2::class.java) }
        // A new ViewModelStore gives this test its own binder instance, created through the
        // repository factory with the name and number passed as they stand.
        val binder = ViewModelProvider(ViewModelStore(), RepositoryViewModelFactory("siteMembershipRepository", 0))[MembershipButtonBinder::class.java]
        // The site's button is bound first, as the dashboard does, then tapped.
        binder.bindButtonState(TextView(context), TextView(context), context, site, "site_dashbaord", ButtonStyle.SECONDARY)
        // Joining needs only a Latest carrying siteId "sit-3" and throwaway TextViews. The test
        // checks the result on the back end rather than in the views.
        binder.joinSite(TextView(context), TextView(context), TextView(context), Latest().apply { siteId = "sit-3" }, context, "site_dashbaord")
        until { isMember() }

        // Leaving takes the parsed site together with a map holding siteId. The second wait shows
        // that the back end dropped the membership.
        binder.leaveSite(site, WeakHashMap<String?, Any?>().apply { put("siteId", "sit-3") }, TextView(context), TextView(context), context, "site_dashbaord")
        until { !isMember() }
    }

    /** Ada asks to join the Social Club (sit-3); its owner Chloe opens the request as its push opens it. */
    private fun requestAsItsOwnerSeesIt(): Pair<SiteMembershipRequestActivity, String> {
        val request = adaAsksToJoinTheSocialClub()
        val chloe = StandIn.signIn(server, user = "chloe@example.org")
        // The extras copy what a push opens: content type "SiteApprovReject", the request id,
        // requester usr-1, and the PrivateSiteApproveRejectActivity flag.
        val intent = Intent(ApplicationProvider.getApplicationContext(), SiteDetailBase_Activity::class.java)
            .putExtra("contentType", "SiteApprovReject").putExtra("siteId", "sit-3")
            .putExtra("privatesiterequestid", request).putExtra("userid", "usr-1").putExtra("PrivateSiteApproveRejectActivity", true)
        val screen = Robolectric.buildActivity(SiteDetailBase_Activity::class.java, intent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<SiteMembershipRequestActivity>().single()
        // The main layout becomes visible only after the request loads, so the name checks that
        // follow read loaded data.
        until { screen.binding!!.layoutMain.visibility == View.VISIBLE }
        // The site and who asked, as the screen's binding shows them.
        assertEquals("Social Club", screen.binding!!.siteName.text.toString())
        assertEquals("Ada Lovelace", screen.binding!!.requesterName.text.toString())
        assertEquals(emptyList<String>(), StandIn.untappable(screen.requireView(), R.id.backButton)) // its back arrow, where a finger can tap it
        return screen to chloe
    }

    /**
     * Posts a form with siteId sit-3 under the requester's token. It returns result.id, the
     * request's id, which the owner's screen later gets as privatesiterequestid.
     */
    private fun adaAsksToJoinTheSocialClub(): String {
        val ada = StandIn.token(server, "ada@example.org")
        return OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/sites/membership/request").header("Authorization", "Bearer $ada")
            .post(okhttp3.FormBody.Builder().add("siteId", "sit-3").build()).build()).execute().use { JSONObject(it.body!!.string()).getJSONObject("result").getString("id") }
    }

    /**
     * Returns the members array as JSON text. Callers search for "\"usr-1\"" with its quotes, so
     * an id such as usr-10 inside "usr-10" does not count as a match.
     */
    private fun membersOfSocialClub(token: String) = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sites/sit-3").header("Authorization", "Bearer $token").build())
        .execute().use { JSONObject(it.body!!.string()).getJSONObject("result").getJSONArray("members").toString() }

    @Test
    fun theSiteOwnerApprovesARequestFromItsPushAndTheRequesterBecomesAMember() {
        val (screen, chloe) = requestAsItsOwnerSeesIt()
        // approveButton is tapped directly. The wait that follows compares tvStatus with the
        // approved string resource, not with fixed text.
        screen.binding!!.approveButton.performClick()
        until { screen.binding!!.tvStatus.text.toString() == screen.getString(R.string.site_membership_request_approved) }
        assertEquals(View.GONE, screen.binding!!.layApproveReject.visibility)
        // The assert's message is the members JSON itself, so a failure shows who the back end
        // lists.
        assertTrue(membersOfSocialClub(chloe), "\"usr-1\"" in membersOfSocialClub(chloe))
    }

    @Test
    fun theSiteOwnerRejectsARequestAndTheRequesterStaysOutside() {
        val (screen, chloe) = requestAsItsOwnerSeesIt()
        // Rejecting is checked in two places. The screen shows the rejected status and hides the
        // buttons, and the back end's request record reads "rejected" under the owner's token.
        screen.binding!!.denyButton.performClick()
        until { screen.binding!!.tvStatus.text.toString() == screen.getString(R.string.site_membership_request_rejected) }
        assertEquals(View.GONE, screen.binding!!.layApproveReject.visibility)
        // The request is fetched by the id the screen holds, so this checks the request the screen
        // actually acted on.
        val status = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/sites/membership/requests/" + screen.privateSiteRequestId)
            .header("Authorization", "Bearer $chloe").build()).execute().use { JSONObject(it.body!!.string()).getJSONObject("result").getString("status") }
        assertEquals("rejected", status)
        assertTrue(membersOfSocialClub(chloe), "\"usr-1\"" !in membersOfSocialClub(chloe))
    }

    /** The site's dashboard, with its tab [tab] chosen. */
    private fun dashboardTab(siteId: String, tab: Int): ObvaFenBaseFragment {
        // The tag lookup and the cast throw if the dashboard fragment is missing. The test then
        // waits for pagerAdapter, so the tabs exist before one is selected.
        val dashboard = open(siteId, "SiteDetail").supportFragmentManager.findFragmentByTag(ObvaFenBaseFragment.TAG) as ObvaFenBaseFragment
        until { dashboard.pagerAdapter != null }
        (dashboard.tabsView as com.google.android.material.tabs.TabLayout).getTabAt(tab)!!.select()
        return dashboard
    }

    @Test
    fun theDashboardsAboutTabShowsTheSiteAndOpensItsMembers() {
        StandIn.signIn(server)
        val dashboard = dashboardTab("sit-3", 1)
        val about = dashboard.childFragmentManager.fragments.filterIsInstance<RenreVoAboutFragment>().single()
        // "2 " at the start of the count text matches the two members, whose names are asserted
        // after the tap.
        until { about.tvMemberCount!!.text.startsWith("2 ") }
        assertEquals("Clubs, sport and events", about.tvSiteDesc!!.text.toString())
        assertEquals(View.VISIBLE, about.mAboutDetailsLayout!!.visibility)

        // Tapping the member count opens the members list in the host activity's fragment manager,
        // not the dashboard's child manager, under the tag "SiteAboutMemberFragment".
        about.tvMemberCount!!.performClick()
        val host = dashboard.requireActivity()
        until { host.supportFragmentManager.findFragmentByTag("SiteAboutMemberFragment") != null }
        val members = host.supportFragmentManager.findFragmentByTag("SiteAboutMemberFragment") as SiteAboutMemberFragment
        until { !members.items.isNullOrEmpty() }
        assertEquals(setOf("Ben Okafor", "Chloe Martin"), members.items!!.map { (it as PeopleItem2).name }.toSet())
    }

    @Test
    fun theDashboardsPagesTabListsTheSitesPages() {
        StandIn.signIn(server)
        // first is used rather than single, so an extra content fragment does not fail the lookup.
        val pages = dashboardTab("sit-1", 2).childFragmentManager.fragments.filterIsInstance<ObvaFenContentFragment>().first()
        // The wait needs both conditions: the loader hidden and at least one item. Either one
        // alone could be true while a load is still under way.
        until { pages.mBinding.loader.visibility == View.GONE && pages.mBinding.list.adapter!!.itemCount > 0 }
        assertEquals(listOf("Welcome to the intranet"), (pages.mBinding.list.adapter as app.feed3.ContentListAdapter).items.map { it!!.title })
    }

    @Test
    fun someoneOutsideASiteAsksToJoinItFromItsAboutTab() {
        val token = StandIn.signIn(server)
        // asked reads the back end's status endpoint, so the test finishes only once the request
        // is recorded and not just shown.
        fun asked() = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/sites/sit-3/status").header("Authorization", "Bearer $token").build())
            .execute().use { JSONObject(it.body!!.string()).getJSONObject("result").getBoolean("isAccessRequested") }
        val about = dashboardTab("sit-3", 1).childFragmentManager.fragments.filterIsInstance<RenreVoAboutFragment>().single()
        until { about.tvMemberCount!!.text.startsWith("2 ") }
        (about.findCachedViewById(R.id.btnFollow) as TextView).performClick()
        // The site's action sheet offers membership.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.requestMembershipButton).performClick()
        until { asked() }
        assertEquals(View.VISIBLE, about.findCachedViewById(R.id.membershipRequested)!!.visibility)
    }

    /** Dev (an app manager) becomes a member of the Social Club from its About tab at once, as the back end keeps, and is told so. */
    @Test
    fun afterSignInAnAppManagerBecomesAMemberFromItsAboutTab() {
        // This log-in uses the app manager's account, for whom the same sheet button reads "Become
        // a member" instead of a request.
        LogIn(server, "dev@example.org").typeOne()
        val about = dashboardTab("sit-3", 1).childFragmentManager.fragments.filterIsInstance<RenreVoAboutFragment>().single()
        until { about.tvMemberCount!!.text.startsWith("2 ") }
        (about.findCachedViewById(R.id.btnFollow) as TextView).performClick()
        val become = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.requestMembershipButton)
        assertEquals("Become a member", become.text.toString())
        become.performClick()
        // After the tap, the latest dialog is a new one, a confirmation whose message view has the
        // standard android.R.id.message id.
        val told = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals("You are now a member of this site", told.text.toString())
        val token = StandIn.token(server, "dev@example.org")
        until { OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/sites/sit-3/status").header("Authorization", "Bearer $token").build())
            .execute().use { JSONObject(it.body!!.string()).getJSONObject("result").getBoolean("isMember") } }
        // A second dashboard is built from scratch, so the "Member" label must come from data
        // loaded again and not from the first screen's state.
        val reopened = dashboardTab("sit-3", 1).childFragmentManager.fragments.filterIsInstance<RenreVoAboutFragment>().single()
        until { (reopened.findCachedViewById(R.id.btnFollow) as TextView).text.toString() == "Member" }
    }

    @Test
    fun anOpenSiteGoesOnToItsDashboard() {
        StandIn.signIn(server)
        // The request screen for an open site starts another activity. peekNextStartedActivity
        // only looks at it, and nextStartedActivity then takes it from the queue.
        val request = open("sit-3")
        until { shadowOf(request).peekNextStartedActivity() != null }
        val next = shadowOf(request).nextStartedActivity
        assertEquals("SiteDetail", next.getStringExtra("contentType"))

        // The started intent is built into its own activity to check where it leads. toolbarTitle
        // is read through the class rather than an instance.
        val dashboard = Robolectric.buildActivity(SiteDetailBase_Activity::class.java, next).setup().get()
            .supportFragmentManager.findFragmentByTag(ObvaFenBaseFragment.TAG) as ObvaFenBaseFragment
        until { dashboard.pagerAdapter != null }
        assertEquals("sit-3", dashboard.viewModel.siteId)
        assertEquals("Social Club", ObvaFenBaseFragment.toolbarTitle!!.text.toString())
    }

    @Test
    fun afterSignInTheSiteHomesTopPicksRowOpensItsContent() {
        LogIn(server).typeOne()
        val home = dashboardTab("sit-1", 0).childFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment>().single()
        val list = home.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Each call measures the list at exactly 1080×20000 px and lays it out, so every tile gets
        // a holder. It then searches the first recommended tile's inner list for a child whose
        // texts include the page title, and returns null until one exists.
        fun row(): View? {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            val picks = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<app.hometiles.RecommendedViewHolder>().firstOrNull()?.binding?.recyclerView
            return picks?.let { p -> (0 until p.childCount).map { p.getChildAt(it) }.firstOrNull { "Welcome to the intranet" in StandIn.texts(it) } }
        }
        until { row() != null }
        row()!!.performClick()
        // The tap starts DetailActivity_All. StandIn.started gives its intent, whose content type
        // and id are compared as one pair.
        val page = StandIn.started(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java)
        assertEquals("PageDetail" to "con-1", page.getStringExtra("contentType") to page.getStringExtra("contentId"))
    }

    @Test
    fun theSiteHomesAboutTileOpensTheSitesAbout() {
        StandIn.signIn(server)
        val dashboard = dashboardTab("sit-3", 0)
        val home = dashboard.childFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment>().single()
        val list = home.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // This is built like row above, but returns the first SiteAboutViewHolder among the
        // laid-out tiles, or null while the tile has not loaded.
        fun tile(): app.hometiles.SiteAboutViewHolder? {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<app.hometiles.SiteAboutViewHolder>().firstOrNull()
        }
        until { tile() != null }
        tile()!!.binding.txtShowAll.performClick()
        // Show all starts an activity from the dashboard's host. That intent is built as
        // HomeShowAllActivity to reach its single SiteAboutFragment.
        val about = Robolectric.buildActivity(com.oblalin.aurora.sfcore.show_all.HomeShowAllActivity::class.java, shadowOf(dashboard.requireActivity()).nextStartedActivity).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.show_all.fragment.SiteAboutFragment>().single()
        assertEquals("About Social Club", about.binding!!.aboutTitle.text.toString())
        assertEquals("Clubs, sport and events", about.binding!!.aboutText.text.toString())
    }

    @Test
    fun theSiteHomesPageCategoriesTileListsItsCategoryAndATappedOneOpensItsPages() {
        StandIn.signIn(server)
        val dashboard = dashboardTab("sit-1", 0)
        val home = dashboard.childFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment>().single()
        val list = home.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        fun tile(): app.hometiles.PageCategoriesViewHolder? {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<app.hometiles.PageCategoriesViewHolder>().firstOrNull()
        }
        // The wait is for exactly one category row in the tile, the site's only page category,
        // before that row is read and tapped.
        until { tile()?.binding?.recyclerView?.childCount == 1 }
        val row = tile()!!.binding.recyclerView.getChildAt(0)
        assertTrue("Getting started" in StandIn.texts(row))
        row.performClick()
        val pages = Robolectric.buildActivity(com.oblalin.aurora.sfcore.show_all.HomeShowAllActivity::class.java, shadowOf(dashboard.requireActivity()).nextStartedActivity).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.show_all.fragment.PageListingFragment>().single()
        // listingItems stays null until the page listing answers, and each item is cast to
        // ContentEntity to read its title.
        until { pages.viewModel.listingItems.value != null }
        assertEquals(listOf("Welcome to the intranet"), pages.viewModel.listingItems.value!!.map { (it as com.oblalin.aurora.commons.database.core.tables.ContentEntity).title })
    }

    @Test
    fun aType2SiteOwnerSeesARequestFromItsPushAndApprovesIt() {
        // The request exists on the back end before the type-2 log-in and before the push arrives.
        // The push carries the request id as privateSiteRequestId.
        val request = adaAsksToJoinTheSocialClub()
        // Chloe signs in through the type-2 log-in screens.
        LogIn(server, "chloe@example.org").typeTwo()
        val chloe = StandIn.token(server, "chloe@example.org")
        // The push is delivered by calling onMessageReceived on a service set up by Robolectric.
        // It must produce exactly one notification, and single throws otherwise.
        Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).onMessageReceived(com.google.firebase.messaging.RemoteMessage(mapOf(
            "notificationType" to "site", "isActionable" to "true", "siteId" to "sit-3", "peopleId" to "usr-1",
            "privateSiteRequestId" to request, "notificationText" to "Ada Lovelace asks to join Social Club", "notificationId" to "not-9")))
        val shown = shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(android.app.NotificationManager::class.java)).allNotifications.single()
        // savedIntent is the intent inside the notification's PendingIntent, so the activity opens
        // as it would after a tap on the push.
        val screen = Robolectric.buildActivity(com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.SiteMembershipRequestActivity>().single()
        // The site and who asked, then the outcome, as the type-1 screen shows them.
        until { screen.binding.requesterName.text.isNotEmpty() }
        assertEquals("Social Club", screen.binding.siteName.text.toString())
        assertEquals("Ada Lovelace", screen.binding.requesterName.text.toString())
        assertEquals(emptyList<String>(), StandIn.untappable(screen.requireView(), R.id.backButton)) // its back arrow, where a finger can tap it
        StandIn.online()
        screen.binding.approveButton.performClick()
        // The wait needs both the back end listing usr-1 and a status text shown, so the screen
        // checks that follow run after the approval took effect.
        until { "\"usr-1\"" in membersOfSocialClub(chloe) && screen.binding.tvStatus.text.isNotEmpty() }
        assertEquals(screen.getString(R.string.site_membership_request_approved), screen.binding.tvStatus.text.toString())
        assertEquals(View.GONE, screen.binding.layApproveReject.visibility)
        // Opened again from the push, the decided request shows its outcome.
        val again = Robolectric.buildActivity(com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.SiteMembershipRequestActivity>().single()
        until { again.binding.requesterName.text.isNotEmpty() }
        assertEquals(screen.getString(R.string.site_membership_request_approved), again.binding.tvStatus.text.toString())
        assertEquals(View.GONE, again.binding.layApproveReject.visibility)
    }

    @Test
    fun aType2SitesContentTabListsItsContents() {
        // The settings below are written only after signIn, and commit() stores them
        // synchronously, before any activity is built.
        StandIn.signIn(server, appType = 2)
        // The app type where the type-2 log-in stores it (read once, then kept).
        val settings = app.settings.SessionSettings.preferences
        settings.edit().putInt("app_type", 2).commit()
        // The counter is reset to 0 with the new app_type, so the stored type is read again, given
        // the existing note that it is read once and then kept.
        com.oblalin.aurora.application.App.appTypeCounter = 0
        try {
            // A type-2 site row's tap: the type-2 site screen finds the site open and goes on to its dashboard.
            val request = Robolectric.buildActivity(com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java)
                    .putExtra("contentType", "SiteRequest").putExtra("siteId", "sit-3").putExtra("title", "Social Club").putExtra("landTo", "0")).setup().get()
            // The type-2 request screen moves on by starting another activity. Its intent is then
            // built into the dashboard that follows.
            until { shadowOf(request).peekNextStartedActivity() != null }
            val dashboard = Robolectric.buildActivity(SiteDetailBase_Activity::class.java, shadowOf(request).nextStartedActivity).setup().get()
                .supportFragmentManager.findFragmentByTag(ObvaFenBaseFragment.TAG) as com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.ObvaFenBaseFragment
            dashboard.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.siteTabs).getTabAt(1)!!.select()
            val content = dashboard.childFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment>().single()
            until { (content.mBinding.recyclerView.adapter?.itemCount ?: 0) > 0 }
            assertEquals(setOf("Summer picnic", "Team day photos"), content.siteContentViewModel.contentItems.map { it!!.getTitle() }.toSet())
        } finally {
            settings.edit().remove("app_type").commit()
            com.oblalin.aurora.application.App.appTypeCounter = 0
        }
    }

    /** Type 2: a folder put on a site's Files tab lists its own files (the root, those outside it), and a file in it opens; back from its subfolder returns to it, back again to the root, and back at the root leaves the site. */
    @Test
    fun afterSignInATypeTwoSitesFolderListsItsOwnFilesAndOneOpens() {
        LogIn(server).typeTwo()
        val token = StandIn.token(server, "ada@example.org")
        // put posts raw JSON with a null media type to the site's files endpoint and returns the
        // new item's id. The posts are chained: each folder's id is the directory of the items
        // created inside it.
        fun put(json: String) = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/sites/sit-3/files").header("Authorization", "Bearer $token")
            .post(okhttp3.RequestBody.create(null, json)).build()).execute().use { JSONObject(it.body!!.string()).getJSONObject("result").getString("id") }
        // This builds the tree root → Plans → {Floor plan.pdf, Old plans → {Draft plan.pdf}}.
        // boat-race.jpg is only checked for at the root, where the test expects it.
        val folder = put("""{"title":"Plans","type":"System Folder","isDir":true}""")
        val plan = put("""{"title":"Floor plan.pdf","type":"pdf","directory":"$folder"}""")
        val older = put("""{"title":"Old plans","type":"System Folder","isDir":true,"directory":"$folder"}""")
        put("""{"title":"Draft plan.pdf","type":"pdf","directory":"$older"}""")
        val request = Robolectric.buildActivity(com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java)
                .putExtra("contentType", "SiteRequest").putExtra("siteId", "sit-3").putExtra("title", "Social Club").putExtra("landTo", "0")).setup().get()
        until { shadowOf(request).peekNextStartedActivity() != null }
        val site = Robolectric.buildActivity(SiteDetailBase_Activity::class.java, shadowOf(request).nextStartedActivity).setup().get()
        val dashboard = site.supportFragmentManager.findFragmentByTag(ObvaFenBaseFragment.TAG) as com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.ObvaFenBaseFragment
        dashboard.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.siteTabs).getTabAt(2)!!.select()
        val files = dashboard.childFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.files.ObvaFenFileFragment>().single()
        val list = files.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.siteFilesList)
        // titles lays the list out at 1080×4000 on every call and gathers the texts of all
        // laid-out rows, so it reflects what is on screen at that moment.
        fun titles(): List<String> { list.measure(0, 0); list.layout(0, 0, 1080, 4000); return (0 until list.childCount).flatMap { StandIn.texts(list.getChildAt(it)) } }
        until { "Plans" in titles() }
        assertTrue("boat-race.jpg" in titles() && "Floor plan.pdf" !in titles())
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Plans" in StandIn.texts(it) }.performClick()
        until { "Floor plan.pdf" in titles() }
        assertTrue("boat-race.jpg" !in titles() && "Plans" !in titles())
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Floor plan.pdf" in StandIn.texts(it) }.performClick()
        // Tapping the file starts the detail activity with the file's own id. The list still shows
        // the folder, because the started activity is not built.
        assertEquals(plan, StandIn.started(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java).getStringExtra("fileid"))
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Old plans" in StandIn.texts(it) }.performClick()
        until { "Draft plan.pdf" in titles() }
        // Each back press goes up one folder level: from Old plans to Plans, then to the root.
        // Only the third press, made at the root, finishes the activity.
        site.onBackPressed()
        until { "Floor plan.pdf" in titles() }
        assertTrue("Draft plan.pdf" !in titles() && !site.isFinishing)
        site.onBackPressed()
        until { "boat-race.jpg" in titles() }
        assertTrue("Plans" in titles() && "Floor plan.pdf" !in titles() && !site.isFinishing)
        site.onBackPressed()
        assertTrue(site.isFinishing)
        // Opened again, Plans open on the Files tab, then the Content tab: back there leaves the site.
        val again = Robolectric.buildActivity(SiteDetailBase_Activity::class.java, site.intent).setup().get()
        val tabs = (again.supportFragmentManager.findFragmentByTag(ObvaFenBaseFragment.TAG) as com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.ObvaFenBaseFragment)
            .requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.siteTabs)
        tabs.getTabAt(2)!!.select()
        val folders = tabs.rootView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.siteFilesList)
        // row returns the matching row, or null while it is not laid out. StandIn.waitFor is used
        // with it, and its result is tapped.
        fun row(title: String) = folders.run { measure(0, 0); layout(0, 0, 1080, 4000); (0 until childCount).map { getChildAt(it) }.firstOrNull { title in StandIn.texts(it) } }
        StandIn.waitFor { row("Plans") }.performClick()
        StandIn.waitFor { row("Floor plan.pdf") }
        // A folder is still open on the Files tab when the Content tab is chosen. A back press
        // there finishes the activity instead of leaving the folder.
        tabs.getTabAt(1)!!.select()
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }

    /** Type 2: a picture posted from the composer on Social Club's feed lists on its Files tab, and opens a screen naming its owner. */
    @Test
    fun afterSignInATypeTwoSitesFilesTabListsAPicturePostedThereAndItsScreenNamesItsOwner() {
        LogIn(server).typeTwo()
        // A plain 40×30 PNG is written into the cache directory. The file's name becomes the title
        // looked for later on the Files tab.
        val png = java.io.File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "Rooftop garden plan.png")
            .also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it) }
        val composer = Robolectric.buildActivity(com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity::class.java)
                .putExtra("coming_form", "siteFeed").putExtra("siteId", "sit-3")).setup().get()
        // attachFiles starts a picker. The result is fed back with the picked file's URI, and
        // delayed UI tasks are then run so the result handling takes place.
        composer.attachFiles()
        shadowOf(composer).receiveResult(shadowOf(composer).nextStartedActivity, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(png)))
        org.robolectric.shadows.ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
        // A fileId starting with "fil-" shows the upload finished and the back end assigned an id,
        // so the post is not sent before the attachment exists.
        until { composer.attachments.singleOrNull()?.fileId?.startsWith("fil-") == true }
        composer.inputText.setText("Our plan")
        composer.postButton.performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        until { composer.writePostViewModel.postResult.value != null }
        val request = Robolectric.buildActivity(com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java)
                .putExtra("contentType", "SiteRequest").putExtra("siteId", "sit-3").putExtra("title", "Social Club").putExtra("landTo", "0")).setup().get()
        until { shadowOf(request).peekNextStartedActivity() != null }
        val dashboard = Robolectric.buildActivity(SiteDetailBase_Activity::class.java, shadowOf(request).nextStartedActivity).setup().get()
            .supportFragmentManager.findFragmentByTag(ObvaFenBaseFragment.TAG) as com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.ObvaFenBaseFragment
        dashboard.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.siteTabs).getTabAt(2)!!.select()
        val list = dashboard.childFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.files.ObvaFenFileFragment>().single()
            .requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.siteFilesList)
        // Measures and lays out the files list at an exact 1080×4000 px and returns the row whose
        // texts include the picture's name, or null.
        fun row(): View? { list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 4000); return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Rooftop garden plan.png" in StandIn.texts(it) } }
        until { row() != null }
        row()!!.performClick()
        val file = Robolectric.buildActivity(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java,
            StandIn.started(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java)).setup().get()
            .supportFragmentManager.fragments.single() as com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity
        // The wait is for the detail tab fragment to have a view, so its owner text can be read.
        until { file.childFragmentManager.fragments.any { it is com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailDetailTabFragment && it.view != null } }
        val details = file.childFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailDetailTabFragment>().single().requireView()
        assertEquals(file.getString(R.string.file_owner) + ": Ada Lovelace", details.findViewById<TextView>(R.id.fileOwnerText).text.toString())
    }

    /** A page of [user] ([peopleId]) in [siteId], [status], published [daysAgo] days ago, as they added it. */
    private fun addPage(user: String, peopleId: String, siteId: String, title: String, status: String = "published", daysAgo: Long = 0) {
        // The publish time is daysAgo whole days before now, truncated to seconds. For example,
        // daysAgo = 40 dates the page 40 days back. execute().close() discards the reply.
        val at = java.time.Instant.now().minus(java.time.Duration.ofDays(daysAgo)).truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "contents").header("Authorization", "Bearer " + StandIn.token(server, user))
            .post("""{"type":"page","contentType":"page","title":"$title","siteId":"$siteId","status":"$status","authorId":"$peopleId","publishAt":"$at"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    /** After Ben's type-1 log-in, Company News's Pages tab lists its published pages and his own, not Chloe's awaiting approval; "Past week" leaves out the older ones. */
    @Test
    fun afterSignInTheSitesPagesListThePublishedAndTheUsersOwnAndPastWeekNarrowsThem() {
        LogIn(server, "ben@example.org").typeOne()
        // Three pages are added: a published page from 40 days ago, another user's pending page,
        // and the logged-in user's own pending page from a day ago.
        addPage("chloe@example.org", "usr-3", "sit-1", "Old news", daysAgo = 40)
        addPage("chloe@example.org", "usr-3", "sit-1", "Chloe's draft", "pending")
        addPage("ben@example.org", "usr-2", "sit-1", "Ben's draft", "pending", 1)
        val pages = dashboardTab("sit-1", 2).childFragmentManager.fragments.filterIsInstance<ObvaFenContentFragment>().first()
        fun titles() = (pages.mBinding.list.adapter as app.feed3.ContentListAdapter).items.map { it!!.title }.toSet()
        until { pages.mBinding.loader.visibility == View.GONE && titles().isNotEmpty() }
        // The other user's pending page is left out. The user's own pending page and the old
        // published page are listed with the site's existing page.
        assertEquals(setOf("Welcome to the intranet", "Old news", "Ben's draft"), titles())
        fun rows(list: androidx.recyclerview.widget.RecyclerView) = list.run { measure(0, 0); layout(0, 0, 1080, 2000); (0 until childCount).map { getChildAt(it) } }
        // The Published chip has to be tapped first so that its values list offers "Past week",
        // and each lookup lays out that list again to find the row.
        rows(pages.mBinding.chips).first { pages.getString(R.string.social_camapign_info_published) in StandIn.texts(it) }.performClick()
        rows(pages.mBinding.values).first { pages.getString(R.string.siteDetail_content_filter_published_pastweek) in StandIn.texts(it) }.performClick()
        // After the filter only the page dated one day ago remains. Both the 40-day-old page and
        // the welcome page drop out, as the expected set requires.
        until { titles() == setOf("Ben's draft") }
    }

    /** After Ben's type-1 log-in, Company News's Pages tab shows Ada's must-read page white; "Past week" then shows a page that is none in that row, without the white. */
    @Test
    fun afterSignInAPagesRowThatShowedAMustReadShowsAnOrdinaryPageWithoutItsBackground() {
        LogIn(server, "ben@example.org").typeOne()
        // The existing page con-1 is marked must-read for everyone, under another user's token,
        // before the Pages tab opens.
        StandIn.dataServer(server, StandIn.token(server, "ada@example.org"), "ContentDataServer", "markAsMustRead", """{"contentId":"con-1","audience":"everyone","message":"Read this"}""")
        val pages = dashboardTab("sit-1", 2).childFragmentManager.fragments.filterIsInstance<ObvaFenContentFragment>().first()
        fun titles() = (pages.mBinding.list.adapter as app.feed3.ContentListAdapter).items.map { it!!.title }
        fun rows(list: androidx.recyclerview.widget.RecyclerView) = list.run { measure(0, 0); layout(0, 0, 1080, 2000); (0 until childCount).map { getChildAt(it) } }
        until { pages.mBinding.loader.visibility == View.GONE && titles() == listOf("Welcome to the intranet") }
        // With only the must-read page listed, the single row's background is a ColorDrawable in
        // the white color.
        assertEquals(pages.requireContext().getColor(R.color.white), (rows(pages.mBinding.list).single().background as android.graphics.drawable.ColorDrawable).color)
        addPage("chloe@example.org", "usr-3", "sit-1", "Fresh news")
        rows(pages.mBinding.chips).first { pages.getString(R.string.social_camapign_info_published) in StandIn.texts(it) }.performClick()
        rows(pages.mBinding.values).first { pages.getString(R.string.siteDetail_content_filter_published_pastweek) in StandIn.texts(it) }.performClick()
        // The filtered list holds only the new page. A null background on its single row shows
        // that the must-read white was not carried over.
        until { titles() == listOf("Fresh news") }
        assertEquals(null, rows(pages.mBinding.list).single().background)
    }

    /** After the type-2 log-in, a site of 37 contents: its Content tab lists the first 16, then, scrolled to its end, the next page, and so on till all 37. */
    @Test
    fun afterSignInType2SitesContentTabListsAllItsContentsAPageAtATimeAsItScrolls() {
        LogIn(server).typeTwo()
        // 35 pages are added to the site's 2 existing contents, which gives 37. The wait below
        // expects the first 16 to be listed.
        for (i in 1..35) addPage("ada@example.org", "usr-1", "sit-3", "Club note $i")
        val request = Robolectric.buildActivity(com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java)
                .putExtra("contentType", "SiteRequest").putExtra("siteId", "sit-3").putExtra("title", "Social Club").putExtra("landTo", "0")).setup().get()
        until { shadowOf(request).peekNextStartedActivity() != null }
        val dashboard = Robolectric.buildActivity(SiteDetailBase_Activity::class.java, shadowOf(request).nextStartedActivity).setup().get()
            .supportFragmentManager.findFragmentByTag(ObvaFenBaseFragment.TAG) as com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.ObvaFenBaseFragment
        dashboard.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.siteTabs).getTabAt(1)!!.select()
        val content = dashboard.childFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment>().single()
        val list = content.mBinding.recyclerView
        fun shown() = list.adapter?.itemCount ?: 0
        until { shown() == 16 }
        // Each pass lays the list out 800 px tall and scrolls far past its end, which brings the
        // next page. The counts go 16 → 32 → 37, the last page holding the remaining 5.
        for (next in listOf(32, 37)) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 800)
            list.scrollBy(0, 1000000)
            until { shown() == next }
        }
        // A count of 37 distinct titles shows that all contents came in and none was listed twice
        // across the pages.
        assertEquals(37, content.siteContentViewModel.contentItems.map { it!!.getTitle() }.toSet().size)
    }
}
