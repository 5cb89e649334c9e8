package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.Manifest
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.context.BaseApplication
import app.devicetoken.ContentSource
import app.media.StandIn
import com.oblalin.aurora.application.App
import com.oblalin.aurora.share.ShareExtensionActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testrun.MainThreadRetrofit
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Share a page (type 2) from its screen: the composer posts it, and the home feed shows the post on the page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusShareJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2)

    /** The composer's question before posting (no mention: post anyway?). */
    private var asked: AlertDialog? = null

    /** The composer as the page screen's share opens it, with [text] written and posted (anyway: no mention). */
    private fun shareThePage(text: String, beforePosting: () -> Unit = {}): WritePostActivity {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-2").putExtra("siteId", "sit-2")
        val page = backend.open(DetailActivity_All::class.java, intent)
        val screen = page.supportFragmentManager.fragments.single() as PageDetailFragment
        // The share click is made only once the screen holds the loaded page con-2 and reports
        // network.
        backend.until { screen.result.contentId == "con-2" && screen.hasNetwork }
        screen.requireView().findViewById<View>(R.id.rlSharePost).performClick()
        // Robolectric records a started activity without launching it, so the intent the share
        // click started is taken from the page's shadow and opened here.
        val composer = backend.open(WritePostActivity::class.java, shadowOf(page).nextStartedActivity)
        composer.inputText.setText(text)
        // Runs between typing and posting, so a test can change the server just before the post is
        // sent.
        beforePosting()
        composer.postButton.performClick()
        // Kept so a later dialog, such as a refusal, can be told apart from this confirmation by
        // identity.
        asked = ShadowDialog.getLatestDialog() as AlertDialog
        asked!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return composer
    }

    private fun homeFeed(): FeedFragment {
        val home = backend.open(FragmentActivity::class.java, Intent(BaseApplication.instance, FragmentActivity::class.java))
        val feed = FeedFragment.newInstance("", "me", ContentSource.HOME, "", "", "")
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        // Waits until the feed has loaded at least one item, so callers search a filled list.
        backend.until { feed.feedList.isNotEmpty() }
        return feed
    }

    @Test
    fun aPageSharedFromItsScreenIsPostedOnThePageInTheHomeFeed() {
        val composer = shareThePage("Worth a read")
        backend.until { composer.isFinishing }
        // The stored body is the typed text wrapped in a paragraph tag, so "Worth a read" is
        // matched as "<p>Worth a read</p>".
        val post = homeFeed().feedList.map { it as FeedItem }.first { it.body == "<p>Worth a read</p>" }
        assertEquals("On-call handbook", post.postedOn.title)
    }

    @Test
    fun aShareOfAPageGoneFromTheServerIsRefusedAndTheComposerStays() {
        // Deletes page con-2 on the server after the text is written but before post is clicked,
        // so the post names a page that no longer exists.
        val composer = shareThePage("Too late") { StandIn.dataServer(backend.server, backend.token, "ContentDataServer", "delete", """{"id":"con-2"}""") }
        // Gives the latest AlertDialog only when it is not the confirmation dialog; otherwise it
        // gives null.
        fun refusal() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== asked }
        backend.until { refusal() != null }
        assertEquals("Not Found", refusal()!!.findViewById<TextView>(android.R.id.message)!!.text.toString()) // the server's word
        assertFalse(composer.isFinishing)
        // The refused text must not show up in the home feed.
        assertTrue(homeFeed().feedList.none { (it as FeedItem).body == "<p>Too late</p>" })
    }

    @Test
    fun aPhotoSharedIntoTheAppIsPostedWithThePost() {
        // Reset in the finally block so a failing test does not leave the type set for other
        // tests.
        App.appTypeCounter = 2 // the app type the type-2 log-in keeps
        try {
            val app = BaseApplication.instance
            // Writes a 40 by 30 RGB PNG under cacheDir/shared, so FileProvider can turn it into a
            // content URI.
            val photo = File(app.cacheDir, "shared/picnic.png").also { it.parentFile!!.mkdirs(); ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
            val uri = FileProvider.getUriForFile(app, app.packageName + ".provider", photo)
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            // The URI goes both in EXTRA_STREAM and in the intent's ClipData.
            Robolectric.buildActivity(ShareExtensionActivity::class.java, Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri).apply { clipData = ClipData.newRawUri("", uri) }).setup()
            Robolectric.buildActivity(Home_BaseActivity::class.java, StandIn.started(Home_BaseActivity::class.java)).create()
            val composer = backend.open(WritePostActivity::class.java, StandIn.started(WritePostActivity::class.java))
            // Waits until the composer holds exactly one attachment whose file id starts with
            // "fil-", which marks the upload as done.
            backend.until { composer.attachments.singleOrNull()?.fileId?.startsWith("fil-") == true }
            val fileId = composer.attachments.single().fileId // the shared photo, uploaded
            composer.inputText.setText("Picnic photos")
            composer.postButton.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            backend.until { composer.isFinishing }
            val post = homeFeed().feedList.map { it as FeedItem }.first { it.body == "<p>Picnic photos</p>" }
            // The post must carry exactly the uploaded file, in a one-element list.
            assertEquals(listOf(fileId), post.listOfFiles.map { it.id })
        } finally {
            App.appTypeCounter = 0
        }
    }
}
