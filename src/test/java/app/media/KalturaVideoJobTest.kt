/*
 * Drives the video upload and playback screens against a local BackendServer under Robolectric,
 * with Retrofit callbacks moved to the main thread by the MainThreadRetrofit shadow. Each test
 * starts its own server, signs in a seed user, and points the video service and player addresses
 * at that server. Every activity controller a test builds goes into screens so teardown can take
 * it down before the server stops. The upload helper hands a written file to the album attachment
 * screen and waits for an entry id or a failed state, and the playback test opens the player on
 * that id.
 */
package app.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.context.BaseApplication
import app.core2.ErrorLogger
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity
import com.oblalin.aurora.zeus.album.view.AlbumAttachmentActivity
import app.upload.state.FailedUploadState
import com.oblalin.aurora.sfcore.navigation_drawer.feed.MediaPicker
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import testrun.MainThreadRetrofit

/** Upload a video to the video service (type 2: the album's attachment screen; type 1: the post composer) and play it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class KalturaVideoJobTest {
    /**
     * Started on port 0 in start, so each test gets its own server and base URL; stopped only
     * after every screen is taken down.
     */
    private lateinit var server: BackendServer
    /**
     * Every activity controller a test builds; stop pauses, stops and destroys each before the
     * server goes, so no screen keeps calling a stopped server.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        server = BackendServer.start(0)
        // Type 2 is the default here; the composer test signs in again as type 1, which clears the
        // type-2 globals and fills the session instead.
        StandIn.signIn(server, appType = 2)
        // The video service and its player at the stand-in.
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
            .putString("kalturaUrl", server.baseUrl()).putString("kalturaPlayerUrl", server.baseUrl()).commit()
    }

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
        ErrorLogger.loginResponse = null // the session is the process's; it belonged to this server
    }

    private fun upload(): String {
        // Written again on each call, so the Uri below always points at an existing file.
        val clip = File(BaseApplication.instance.cacheDir, "clip.mp4").apply { writeText("a short clip of the town hall") }
        val controller = Robolectric.buildActivity(AlbumAttachmentActivity::class.java, Intent().putExtra("type_of_attachment", 12))
        val activity = controller.also { screens += it }.setup().get()
        // Feeds the file Uri straight into the screen's result handling, with no picker started.
        activity.handleActivityResult(250, Intent().setData(Uri.fromFile(clip)))
        // single() fails the test unless the result became exactly one media item.
        val item = activity.viewModel.mediaFiles!!.single()!!
        // Ends on either outcome so a failed upload does not wait out idleUntil's 15 s deadline.
        StandIn.idleUntil { item.kalturaFileObject != null || item.mediaUploadState is upload.UploadStateFailed }
        // On failure the message names the class of the intermediate state the upload stopped in;
        // on success the file object is non-null and the message goes unused.
        assertNotNull((item.mediaUploadState as? upload.UploadStateFailed)?.mediaInterMediateState?.javaClass?.simpleName, item.kalturaFileObject)
        return item.kalturaFileObject!!.kaltuaraEntryId
    }

    @Test
    fun aVideoTheServiceDoesNotHoldReadyShowsTheErrorPanel() {
        // This id was never uploaded in this test.
        val player = Robolectric.buildActivity(KalturaVideoActivity::class.java, Intent().putExtra("ENTERY_ID", "0_missing"))
        val activity = player.also { screens += it }.setup().get()
        StandIn.idleUntil { activity.binding.errorLayout.visibility == View.VISIBLE }
        // The retry button shows with the error panel while the content stays hidden.
        assertEquals(View.VISIBLE, activity.binding.retryButton.visibility)
        assertEquals(View.GONE, activity.binding.contentLayout.visibility)
    }

    @Test
    fun aVideoRecordedForATypeOnePostIsUploadedToTheVideoService() {
        // Re-signs the same server as type 1 after start's type-2 sign-in, because the composer
        // reads the type-1 session.
        StandIn.signIn(server, appType = 1)
        val intent = Intent(BaseApplication.instance, WritePostActivity::class.java).putExtra("coming_form", "homefeed").putExtra("siteId", "")
        val composer = Robolectric.buildActivity(WritePostActivity::class.java, intent).also { screens += it }.setup().get()
        // The camera has written the video where it was asked to (MediaPicker's capture), and the screen gets its result.
        MediaPicker.videoUri = Uri.fromFile(File(BaseApplication.instance.cacheDir, "capture.mp4").apply { writeText("a short clip of the town hall") })
        // Starting the capture through the composer lets Robolectric record the intent; the next
        // line answers that exact intent with RESULT_OK and no data, so the Uri can only come from
        // MediaPicker.videoUri.
        composer.startActivityForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE), MediaPicker.CAPTURE_VIDEO)
        shadowOf(composer).receiveResult(shadowOf(composer).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        // single() fails unless the capture produced exactly one attachment.
        val video = composer.attachments.single()
        StandIn.idleUntil { video.kalturaFileObject != null || video.mediaUploadState is FailedUploadState }
        // If no file object arrived, the failure message is the upload state's class name.
        assertNotNull(video.mediaUploadState?.javaClass?.simpleName, video.kalturaFileObject)
    }

    @Test
    fun anUploadedVideoIsReadyAndPlays() {
        // The service marks an entry ready (status 2) only once the file sent under its token is tied to it.
        val entryId = upload()

        // Opens the player on the entry id the upload returned.
        val player = Robolectric.buildActivity(KalturaVideoActivity::class.java, Intent().putExtra("ENTERY_ID", entryId))
        val activity = player.also { screens += it }.setup().get()
        // Waits only for loading to end, whichever panel follows; the asserts below tell which one
        // showed.
        StandIn.idleUntil { activity.binding.loadingLayout.visibility == View.GONE }
        assertEquals(View.GONE, activity.binding.errorLayout.visibility)
        assertEquals(View.VISIBLE, activity.binding.contentLayout.visibility)
        // The web view must have loaded a player page on the server's base URL that carries the
        // entry id; the URL itself is the failure message.
        val url = shadowOf(activity.binding.webView).lastLoadedUrl
        assertTrue(url, url.startsWith(server.baseUrl() + "p/1000/") && url.contains("entry_id=$entryId"))
    }
}
