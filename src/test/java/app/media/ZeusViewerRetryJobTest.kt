package app.media

import android.app.NotificationManager
import android.view.View
import app.context.BaseApplication
import com.google.firebase.messaging.RemoteMessage
import com.oblalin.aurora.firebase.SimpplrFcmService
import com.oblalin.aurora.zeus.album.view.LanleTecActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testrun.MainThreadRetrofit

/** A type-2 album push of an album gone since opens the media viewer with no list to show: its retry (ClickDispatcher 19) shows the loader and asks again. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusViewerRetryJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2)

    @Test
    fun theViewersRetryShowsTheLoaderAndAsksAgain() {
        Robolectric.setupService(SimpplrFcmService::class.java).onMessageReceived(RemoteMessage(mapOf(
            "notificationType" to "album_media", "contentId" to "con-404", "fileId" to "fil-3",
            "notificationText" to "New photos in Team day photos", "notificationId" to "not-7")))
        val shown = shadowOf(BaseApplication.instance.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val viewer = backend.open(LanleTecActivity::class.java, shadowOf(shown.contentIntent).savedIntent)
        backend.until { viewer.binding.retryLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, viewer.binding.loader.visibility)

        viewer.binding.retryButton.performClick()
        assertEquals(View.GONE, viewer.binding.retryLayout.visibility)
        assertEquals(View.VISIBLE, viewer.binding.loader.visibility)
        ShadowLooper.idleMainLooper()
        // The answer (the same list, still unreadable) hides the loader and puts the retry back.
        assertEquals(View.GONE, viewer.binding.loader.visibility)
        assertEquals(View.VISIBLE, viewer.binding.retryLayout.visibility)
    }
}
