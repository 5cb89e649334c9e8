package com.oblalin.aurora.firebase

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.context.BaseApplication
import app.media.StandIn
import com.google.firebase.messaging.RemoteMessage
import com.oblalin.aurora.zeus.album.view.LanleTecActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** Type-2 pushes (after its log-in), through the app's messaging service: the screen that the notification's tap opens shows what the push names. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusPushTargetsJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2, logIn = true)

    /** The push [data] received: what the tap on its notification starts. */
    private fun tapOf(data: Map<String, String>): Intent {
        Robolectric.setupService(SimpplrFcmService::class.java).onMessageReceived(RemoteMessage(data))
        val shown = shadowOf(BaseApplication.instance.getSystemService(NotificationManager::class.java)).allNotifications
            .last { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == data["notificationText"] }
        return shadowOf(shown.contentIntent).savedIntent
    }

    /** A push of a photo added to Team day photos (med-2, its second) opens the viewer at that photo. */
    @Test
    fun anAlbumMediaPushOpensTheViewerAtItsPhoto() {
        val viewer = backend.open(LanleTecActivity::class.java, tapOf(mapOf("notificationType" to "album_media", "contentId" to "con-5",
            "fileId" to "med-2", "notificationText" to "New photo in Team day photos", "notificationId" to "not-7")))
        backend.until { viewer.pages.size == 2 }
        assertEquals(1, viewer.binding.viewPager.currentItem)
        assertEquals("med-2", viewer.pages[viewer.binding.viewPager.currentItem].id)
        viewer.binding.backButton.performClick()
        assertTrue(viewer.isFinishing)
    }
}
