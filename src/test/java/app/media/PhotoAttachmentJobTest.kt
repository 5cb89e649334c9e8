/*
 * Follows a photo from the type-1 composer's gallery choice through upload and posting to the home
 * feed, then reads the stored file back from the server. The StandIn.Backend rule starts the
 * server and signs in before the test, restores state after it, and its until rethrows crashes
 * from other threads. The file id seen on the attachment ties the composer's upload to the post in
 * the feed and to the download.
 */
package app.media

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.context.BaseApplication
import app.ui.NavigationTab
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testrun.MainThreadRetrofit

/** A photo picked in the type-1 post composer is uploaded and posted with the post. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class PhotoAttachmentJobTest {
    /**
     * As a JUnit rule its before and after run around the test, so no setup or teardown methods
     * are needed here.
     */
    @get:Rule
    val backend = StandIn.Backend(appType = 1)

    @Test
    fun aPhotoPickedInTheComposerIsUploadedAndPostedWithThePost() {
        val app = BaseApplication.instance
        // A real 40 x 30 PNG, so the later download can be decoded and measured.
        val photo = File(app.cacheDir, "gallery/picnic.png").also { it.parentFile!!.mkdirs(); ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
        val intent = Intent(app, WritePostActivity::class.java).putExtra("coming_form", "homefeed").putExtra("siteId", "")
        val composer = Robolectric.buildActivity(WritePostActivity::class.java, intent).setup().get()
        composer.selectFromPhotos() // the attachment sheet's photo choice: the gallery answers with the picture
        // A content Uri from the app's file provider, as a gallery hands back, rather than a plain
        // file Uri.
        val picked = FileProvider.getUriForFile(app, app.packageName + ".provider", photo)
        // Answers the intent that selectFromPhotos started, with RESULT_OK and the picked Uri as
        // data.
        shadowOf(composer).receiveResult(shadowOf(composer).nextStartedActivity, Activity.RESULT_OK, Intent().setData(picked))
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
        // Waiting for an id starting with fil- rather than just an attachment keeps the test from
        // reading the id before the upload sets it.
        backend.until { composer.attachments.singleOrNull()?.fileId?.startsWith("fil-") == true }
        val fileId = composer.attachments.single().fileId
        composer.inputText.setText("Picnic photos")
        composer.postButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backend.until { composer.writePostViewModel.postResult.value != null }

        // A bare FragmentActivity hosts the feed fragment, so the feed loads its items from the
        // server as on the home tab.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val feed = FeedFragment.newInstance("", "me", NavigationTab.HOME, "", "", "")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        // The server returns the text wrapped in a paragraph tag, so the match is on that form.
        backend.until { feed.feedItems.any { (it as FeedItem).body == "<p>Picnic photos</p>" } }
        val post = feed.feedItems.first { (it as FeedItem).body == "<p>Picnic photos</p>" } as FeedItem
        // The post carries exactly the uploaded file and no other.
        assertEquals(listOf(fileId), post.listOfFiles.map { it.id })
        // The back end keeps the picture (the composer's smaller copy of it).
        val kept = OkHttpClient().newCall(Request.Builder().url(backend.server.baseUrl() + "files/$fileId/download")
            .header("Authorization", "Bearer " + backend.token).build()).execute().use { ImageIO.read(it.body!!.byteStream()) }
        // The decoded picture must keep the written 40 x 30 size.
        assertEquals(listOf(40, 30), listOf(kept.width, kept.height))
    }
}
