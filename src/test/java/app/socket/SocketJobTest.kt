package app.socket

import android.content.Intent
import app.api.ContentActions
import app.context.BaseApplication
import app.media.StandIn
import app.model.NotificationItem
import app.navmodel.NavigationDrawerItem
import app.tasks.TaskRunnable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.internal.e_2
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.PrefsHolder
import testrun.MainThreadRetrofit
import java.net.ConnectException

/** Type 2's live-update socket: opened after the log-in, what the back end sends on it reaches the app and its open home. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class SocketJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2)

    @Before
    fun start() {
        PrefsHolder.sharedPreferences.edit().putString("verifyDomainUrl", backend.server.baseUrl() + "mobile/verify-domain").commit()
        ContentActions.contentActions = ContentActions() // this process's, on this back end
        // The log-in screen's resume makes the socket client.
        backend.open(ZeusLoginActivity::class.java, Intent(BaseApplication.instance, ZeusLoginActivity::class.java))
    }

    /** What the log-in job does after its sync (TaskRunnable 17): the socket's endpoint is fetched and the socket opened. */
    private fun afterLogIn() = TaskRunnable(ContentActions.getInstance(), 17).run()

    @Test
    fun aLikeOnTheUsersPostReachesTheAppOverTheSocket() {
        afterLogIn()
        backend.until { backend.server.openSockets("usr-1") > 0 }
        val count = e_2.D()
        // Ben likes Ada's post: the back end sends Ada the notification on her socket.
        StandIn.dataServer(backend.server, StandIn.token(backend.server, "ben@example.org"), "FeedDataServer", "like", """{"feedElementId":"fee-1"}""")
        backend.until { e_2.D() > count }
        assertEquals(count + 1, e_2.D())
    }

    @Test
    fun aChangeOfTheOrgsConfigurationRedrawsTheOpenHomesDrawer() {
        afterLogIn()
        backend.until { backend.server.openSockets("usr-1") > 0 }
        val home = backend.open(Home_BaseActivity::class.java, Intent(BaseApplication.instance, Home_BaseActivity::class.java))
        val events = home.getString(R.string.navigation_events)
        val items = { home.navigationDrawerItemModelList.filterIsInstance<NavigationDrawerItem>().map { it.name } }
        assertTrue(events in items())
        // The app's settings say events are off (as its config sync stores them); the drawer changes once the back end says the configuration changed.
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("isEventOn", false).commit()
        StandIn.dataServer(backend.server, backend.token, "MobileUtilityDataServer", "updateConfig", """{"id":"org","isFeedbackEnabled":false}""")
        backend.until { events !in items() }
        assertFalse(events in items())
    }

    @Test
    fun aNotificationOnTheSocketShowsOnTheOpenHomesBadgeAndList() {
        afterLogIn()
        backend.until { backend.server.openSockets("usr-1") > 0 }
        val controller = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        val home = controller.get()
        home.bottomNavigationView.selectedItemId = R.id.menu_notification
        controller.newIntent(StandIn.started(Home_BaseActivity::class.java))
        try {
            val list = home.notificationFragment as NotificationFragment
            fun notes() = list.viewModel.notificationList.filterIsInstance<NotificationItem>()
            backend.until { notes().isNotEmpty() }
            val before = notes().size
            val count = e_2.D()
            // Ben likes Ada's post: the back end sends Ada the notification on her socket.
            StandIn.dataServer(backend.server, StandIn.token(backend.server, "ben@example.org"), "FeedDataServer", "like", """{"feedElementId":"fee-1"}""")
            val badge = { home.bottomNavigationView.getBadge(R.id.menu_notification) }
            backend.until { badge()?.isVisible == true && badge()?.number == count + 1 && notes().size > before }
            assertEquals(count + 1, badge()!!.number)
            assertEquals(before + 1, notes().size)
        } finally {
            controller.pause().stop().destroy() // a live home would take a later test's events
        }
    }

    @Test
    fun anUnreachableBackEndIsReportedAsANonFatal() {
        backend.server.stop()
        val reported = FirebaseCrashlytics.getInstance().exceptions
        reported.clear()
        afterLogIn()
        backend.until { reported.isNotEmpty() }
        assertTrue(reported.toString(), reported.any { it is ConnectException })
    }
}
