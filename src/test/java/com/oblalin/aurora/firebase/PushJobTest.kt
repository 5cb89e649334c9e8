/*
 * Each test starts from the rule's type 1 back end, with the org's app config already polled in.
 * pagePush hands one content push for page con-1 to a new SimpplrFcmService, and shown reads every
 * notification posted so far. The tests follow the notification's PendingIntent into the page
 * screen and check that a signed-out flag drops the push. They also check that a new token reaches
 * the back end's profile and that a push reloads an open Notifications tab.
 */
package com.oblalin.aurora.firebase

import android.app.Notification
import android.app.NotificationManager
import app.callbacks2.SyncServerOperations
import app.config2.AppPreferences
import app.context.BaseApplication
import app.media.StandIn
import app.model.NotificationItem
import com.oblalin.aurora.application.App
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment
import com.simpplr.cb.envestnet.R
import com.google.firebase.messaging.RemoteMessage
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import session.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** A push message (type 1) shows a notification, and the notification opens what it names. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class PushJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 1)

    @Before
    fun start() {
        // The org's brand colour comes with the app config, as after sign-in.
        SyncServerOperations.instance = SyncServerOperations()
        // The poll answers asynchronously, so the next line waits until a brand colour is stored.
        SyncServerOperations.getInstance().pollAppConfig(BaseApplication.instance)
        backend.until { AppPreferences.getBrandColorHex().isNotEmpty() }
    }

    /**
     * setupService creates a new service on each call; the data map alone carries the type, the
     * ids and the text.
     */
    private fun pagePush() = Robolectric.setupService(SimpplrFcmService::class.java).onMessageReceived(RemoteMessage(mapOf(
        "notificationType" to "content", "contentType" to "page", "contentId" to "con-1", "siteId" to "sit-1",
        "notificationText" to "A new page for you", "notificationId" to "not-1")))

    private fun shown() = shadowOf(BaseApplication.instance.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aContentPushShowsANotificationThatOpensThePage() {
        pagePush()
        val shown = shown().single()
        assertEquals("A new page for you", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // savedIntent is the Intent inside the notification's PendingIntent, so building the
        // activity from it opens what a tap would open.
        val opened = Robolectric.buildActivity(DetailActivity_All::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        val page = opened.supportFragmentManager.fragments.single() as PageDetailFragment
        // The page loads asynchronously; the title then comes from the back end's record for
        // con-1.
        backend.until { page.viewModel.detailResult.value != null }
        assertEquals("Welcome to the intranet", page.viewModel.detailResult.value!!.title)
    }

    @Test
    fun aSignedOutUserGetsNoNotification() {
        // With the logged-in flag false in that preferences file, the push is dropped before any
        // notification is posted.
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("setUserLoggedIn", false).commit()
        pagePush()
        assertEquals(0, shown().size)
    }

    @Test
    fun aNewPushTokenIsRegisteredWithTheBackEnd() {
        // The log-in keeps its authorisation code; with it the app sends a new token on.
        SessionManager.setAuthCode("code-1")
        Robolectric.setupService(SimpplrFcmService::class.java).onNewToken("device-token-1")
        var registered: String? = null
        backend.until {
            // Re-reads the profile each round; optString gives an empty string while no fcmToken
            // is stored, so the loop keeps waiting.
            registered = backend.get("v1/people/me").getJSONObject("result").optString("fcmToken")
            registered == "device-token-1"
        }
        assertEquals("device-token-1", registered)
    }

    @Test
    fun aPushWhileTheNotificationsTabIsOpenReloadsItsList() {
        App.appTypeCounter = 1
        // These settings and the online state are in place before the home is built on the next
        // lines.
        AppPreferences.setBundleCode("code-1"); AppPreferences.setSfUserId("usr-1")
        StandIn.online()
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        home.get().bottomNavigationView.selectedItemId = R.id.menu_notification
        home.newIntent(StandIn.started(Home_BaseActivity::class.java))
        val screen = home.get().notificationFragment as NotificationFragment
        fun notes() = screen.viewModel.notificationList.filterIsInstance<NotificationItem>()
        // Waits for the first load, so the count taken before the push is the whole list.
        backend.until { notes().isNotEmpty() }
        val before = notes().size
        // Ben likes Ada's post; the push that tells of it has the open list load it (HomeEventConsumer 3).
        StandIn.dataServer(backend.server, StandIn.token(backend.server, "ben@example.org"), "FeedDataServer", "like", """{"feedElementId":"fee-1"}""")
        // The back end now holds the like's notification, so the reload that the push starts finds
        // one more.
        pagePush()
        backend.until { notes().size > before }
        assertEquals(before + 1, notes().size)
        home.pause().stop().destroy() // a live home would take a later test's events
    }
}
