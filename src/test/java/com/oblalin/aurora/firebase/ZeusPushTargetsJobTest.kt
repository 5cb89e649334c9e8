package com.oblalin.aurora.firebase

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.context.BaseApplication
import app.media.StandIn
import com.google.firebase.messaging.RemoteMessage
import com.oblalin.aurora.zeus.album.view.LanleTecActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.envestnet.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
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

    /** Ada made [contentId] a must-read with [message]: the id of that message. */
    private fun mustRead(contentId: String, message: String) = OkHttpClient().newCall(Request.Builder().url(backend.server.baseUrl() + "apex/DataServerRW?target=ContentDataServer&action=markAsMustRead")
        .header("Authorization", "Bearer ${backend.token}").post(FormBody.Builder()
            .add("data", """{"contentId":"$contentId","audience":"everyone","message":"$message"}""").build()).build())
        .execute().use { JSONObject(it.body!!.string()).getJSONObject("result").getString("messageId") }

    /** The tap on a must-read push of [contentType] [contentId] naming [messageId]: once loaded (and reloaded), the screen shows [text] as its note, and a back arrow a finger can tap. */
    private fun noteOfPush(contentType: String, contentId: String, siteId: String, messageId: String, text: String) {
        val screen = backend.open(DetailActivity_All::class.java, tapOf(mapOf("notificationType" to "content", "contentType" to contentType, "contentId" to contentId,
            "siteId" to siteId, "isMustRead" to "true", "messageId" to messageId, "notificationText" to "Must read: $contentId", "notificationId" to "not-$contentId")))
        val note = screen.findViewById<TextView>(R.id.mustReadTopDescription)
        backend.until { note.visibility == View.VISIBLE && text in note.text }
        val settled = System.currentTimeMillis() + 1500
        backend.until { System.currentTimeMillis() > settled }
        assertEquals(View.VISIBLE, note.visibility)
        assertTrue(note.text.toString(), text in note.text)
        assertEquals(emptyList<String>(), StandIn.untappable(screen.window.decorView, R.id.backbutton_action)) // the screen's back arrow
    }

    /** The tap on a must-read push shows the note that it named: on con-2, made a must-read twice, the first message; on the event con-3, after its reload too. */
    @Test
    fun aMustReadPushShowsTheNoteItNamesOnAPageAndAnEvent() {
        val first = mustRead("con-2", "Read it before your first on-call shift")
        mustRead("con-2", "Updated for the new pager")
        noteOfPush("page", "con-2", "sit-2", first, "Read it before your first on-call shift")
        noteOfPush("event", "con-3", "sit-3", mustRead("con-3", "Bring your own plate"), "Bring your own plate")
    }
}
