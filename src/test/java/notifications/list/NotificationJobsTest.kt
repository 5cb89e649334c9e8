package notifications.list

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.context.BaseApplication
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import android.graphics.Typeface
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.model.NotificationItem
import com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment
import com.simpplr.cb.envestnet.R
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import org.junit.rules.TestName
import android.app.Activity
import android.content.Intent
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import start.LogIn
import testrun.MainThreadRetrofit
import org.robolectric.Shadows.shadowOf
import session.SessionStore
import stubs.backend.BackendServer
import java.text.SimpleDateFormat
import java.util.Locale

/** The notifications list, through the screen's view model, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    private lateinit var server: BackendServer
    private lateinit var token: String
    private var crash: Throwable? = null

    @get:Rule
    val test = TestName()

    @Before
    fun signIn() {
        // A job after a sign-in through the type's own log-in screens (named so) starts as a new process, signed out.
        if (test.methodName.startsWith("afterSignIn")) return run { server = StandIn.freshProcess() }
        server = BackendServer.start(0)
        // Mixpanel's crash handler ends the JVM; a crash on another thread fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        BaseApplication.instance.appType = 1
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("setUserLoggedIn", true).commit()
        SessionStore.baseUrl = server.baseUrl()
        SessionStore.orgSfInstanceUrl = server.baseUrl()
        val form = FormBody.Builder().add("grant_type", "password").add("username", "ada@example.org").add("password", "Passw0rd!").build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "services/oauth2/token").post(form).build()).execute().use {
            token = JSONObject(it.body!!.string()).getString("access_token")
        }
        SessionStore.accessToken = token
    }

    @After
    fun stop() = StandIn.endProcess(server)

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what()) {
            crash?.let { throw it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun listTheNotifications() {
        val model = NotificationListViewModel(FileDetailsRepository(), retrofit2.a_2())
        model.loadNotifications(ApplicationProvider.getApplicationContext(), "en_US", clearCount = true)
        waitFor { model.notificationsLiveData.value.orEmpty().isNotEmpty() || model.errorLiveData.value != null }
        assertEquals(null, model.errorLiveData.value)
        assertEquals(false, model.isEmptyLiveData.value)
    }

    /** The notifications screen in [host], once its first page shows; [row] lays the list out and gives row [at]. */
    private fun showList(host: FragmentActivity): NotificationFragment {
        val screen = NotificationFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        waitFor { screen.viewModel.notificationList.any { it is NotificationItem } }
        return screen
    }

    private fun row(screen: NotificationFragment, at: Int) = screen.binding.recyclerView.run {
        measure(0, 0); layout(0, 0, 1080, 4000); findViewHolderForAdapterPosition(at)!!.itemView
    }

    @Test
    fun openingTheListIsReportedToAnalytics() {
        val analytics = BaseApplication.instance.firebaseAnalytics
        analytics.events.clear()
        showList(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val shown = analytics.events.single { it.name == "event_notificationlisting" }
        assertEquals("notificationlisting", shown.params.getString("listingType"))
    }

    @Test
    fun tapAnUnreadNotificationThenItShowsRead() {
        val screen = showList(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val at = screen.viewModel.notificationList.indexOfFirst { it is NotificationItem }
        val id = (screen.viewModel.notificationList[at] as NotificationItem).id
        assertEquals(Typeface.BOLD, row(screen, at).findViewById<TextView>(R.id.txtRowTitle).typeface.style)
        row(screen, at).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Typeface.NORMAL, row(screen, at).findViewById<TextView>(R.id.txtRowTitle).typeface?.style ?: Typeface.NORMAL)
        // Loaded again from the back end, it is read there too.
        waitFor {
            val again = NotificationListViewModel(FileDetailsRepository(), retrofit2.a_2())
            again.loadNotifications(ApplicationProvider.getApplicationContext(), "en_US", clearCount = true)
            waitFor { again.notificationList.isNotEmpty() }
            again.notificationList.filterIsInstance<NotificationItem>().single { it.id == id }.isRead == true
        }
    }

    @Test
    fun pullingTheListDownReloadsItAndStopsTheSpinner() {
        val screen = showList(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val layout = screen.binding.swipeRefreshLayout
        // A pull shows the spinner and calls the screen's listener, as the layout does on a long pull.
        layout.isRefreshing = true
        val pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { !layout.isRefreshing }
        assertTrue(screen.viewModel.notificationList.any { it is NotificationItem })
    }

    @Test
    fun aNotificationRowShowsItsDate() {
        val screen = showList(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val at = screen.viewModel.notificationList.indexOfFirst { it is NotificationItem }
        val sent = (screen.viewModel.notificationList[at] as NotificationItem).createdAt
        // The server's time ("2026-12-16T15:09:14Z") shows as the app's post dates do: "Dec 16, 2026 at 3:09 PM".
        val day = SimpleDateFormat("MMM d, yyyy", Locale.US).format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(sent)!!)
        val shown = row(screen, at).findViewById<TextView>(R.id.txtRowSubtitle).text.toString()
        assertTrue(shown, shown.startsWith("$day at "))
    }

    /** On the Notifications tab of [home] (after a sign-in), the event's notice tapped: the screen of type [screen] it opens, shown. */
    private fun tapTheEventsNotice(home: Intent, screen: Class<out Activity>): Activity {
        StandIn.online()
        val shell = Robolectric.buildActivity(Home_BaseActivity::class.java, home).setup()
        try {
            shell.get().bottomNavigationView.selectedItemId = R.id.menu_notification
            shell.newIntent(StandIn.started(Home_BaseActivity::class.java))
            val list = shell.get().notificationFragment as NotificationFragment
            val at = StandIn.waitFor { list.viewModel.notificationList.indexOfFirst { (it as? NotificationItem)?.details?.contentId == "con-3" }.takeIf { it >= 0 } }
            row(list, at).performClick()
            return Robolectric.buildActivity(screen, StandIn.started(screen)).setup().get()
        } finally {
            shell.pause().stop().destroy()
        }
    }

    /** The event's title that [detail] shows, once loaded. */
    private fun title(detail: Activity) = StandIn.waitFor { detail.findViewById<TextView>(R.id.titleName)?.text?.toString()?.takeIf { it.isNotEmpty() } }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun afterSignInATappedNotificationOpensItsEvent() {
        val detail = tapTheEventsNotice(LogIn(server).typeOne(), com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java)
        assertEquals("Summer picnic", title(detail))
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun afterSignInTypeTwoATappedNotificationOpensItsEvent() {
        val detail = tapTheEventsNotice(LogIn(server).typeTwo(), com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java)
        assertEquals("Summer picnic", title(detail))
    }

    @Test
    fun aFailedLoadShowsTheErrorHeader() {
        // A back end that has gone away: the connection is refused.
        val gone = BackendServer.start(0).let { s -> s.baseUrl().also { s.stop() } }
        SessionStore.baseUrl = gone
        SessionStore.orgSfInstanceUrl = gone
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val model = NotificationListViewModel(FileDetailsRepository(), retrofit2.a_2())
        model.loadNotifications(context, "en_US", clearCount = true)
        waitFor { model.errorLiveData.value != null }
        assertEquals(context.getString(R.string.error), model.headerTitle.value)
        assertEquals(android.view.View.VISIBLE, model.headerVisibility.value)
        assertEquals(true, model.isEmptyLiveData.value)
    }

    /** After the type-1 log-in, with 25 more notices than the org's: the Notifications tab shows a page of 20, and scrolling to its end brings the rest, each once (after a first try that failed). */
    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun afterSignInScrollingToTheEndOfTheNoticesLoadsTheNextPage() {
        val home = LogIn(server).typeOne()
        val ada = StandIn.token(server, "ada@example.org")
        repeat(25) { // Ben liked 25 of Ada's posts
            val notice = """{"text":"Notice ${it + 1}","category":"like_my_post","state":"active","isRead":false,"isSeen":false,"isActionable":false,"user":{"id":"usr-2","name":"Ben Okafor"},"forUser":"usr-1","details":{"change_type":"like_my_post"}}"""
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/notifications").header("Authorization", "Bearer $ada")
                .post(notice.toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
        StandIn.online()
        val shell = Robolectric.buildActivity(Home_BaseActivity::class.java, home).setup()
        try {
            shell.get().bottomNavigationView.selectedItemId = R.id.menu_notification
            shell.newIntent(StandIn.started(Home_BaseActivity::class.java))
            val list = shell.get().notificationFragment as NotificationFragment
            fun notices() = list.viewModel.notificationList.filterIsInstance<NotificationItem>()
            StandIn.waitFor { notices().size.takeIf { it == 20 } }
            val rows = list.binding.recyclerView
            rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
            fun toTheEnd() { rows.scrollToPosition(19); rows.smoothScrollBy(0, 10) }
            // The connection lost at the end: the next page fails, and the list stays as it was; back online, a drag to the end brings it.
            server.fail("nextPageToken", 0)
            toTheEnd()
            assertTrue(list.isLoadingMore)
            StandIn.waitFor { true.takeIf { !list.isLoadingMore } }
            assertEquals(20, list.viewModel.notificationList.size)
            server.heal("nextPageToken")
            toTheEnd()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            val all = StandIn.waitFor { notices().takeIf { it.size > 25 } }
            assertTrue((1..25).all { n -> all.count { it.text == "Notice $n" } == 1 })
            assertEquals(all.size, all.map { it.id }.toSet().size)
        } finally {
            shell.pause().stop().destroy()
        }
    }

    /** After the type-1 log-in, an unread notice opened from its row on the Notifications tab: the stored count drops by one, and the tab's badge with it once the tab shows again. */
    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun afterSignInANoticeReadFromItsRowLowersTheBadge() {
        val home = LogIn(server).typeOne()
        StandIn.online()
        val shell = Robolectric.buildActivity(Home_BaseActivity::class.java, home).setup()
        try {
            shell.get().bottomNavigationView.selectedItemId = R.id.menu_notification
            shell.newIntent(StandIn.started(Home_BaseActivity::class.java))
            val list = shell.get().notificationFragment as NotificationFragment
            val at = StandIn.waitFor { list.viewModel.notificationList.indexOfFirst { (it as? NotificationItem)?.isRead == false }.takeIf { it >= 0 } }
            val before = app.config2.AppPreferences.getNotificationCount()
            assertTrue("count $before", before > 0)
            row(list, at).performClick()
            StandIn.waitFor { true.takeIf { app.config2.AppPreferences.getNotificationCount() == before - 1 } }
            // Home, then Notifications again: the tab shown again sets the badge from the stored count.
            for (tab in listOf(R.id.menu_home, R.id.menu_notification)) {
                shell.get().bottomNavigationView.selectedItemId = tab
                shell.newIntent(StandIn.started(Home_BaseActivity::class.java))
            }
            assertEquals(before - 1, shell.get().bottomNavigationView.getBadge(R.id.menu_notification)!!.number)
        } finally {
            shell.pause().stop().destroy()
        }
    }
}
