package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AllFiles_Fragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.context.BaseApplication
import app.config2.AppPreferences
import app.media.StandIn
import app.ui.NavigationTab
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testrun.MainThreadRetrofit

/** The type-1 post composer, opened from the home feed's write row after the type-1 log-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class WritePostJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 1, logIn = true)

    private fun home(): FeedFragment {
        val host = backend.open(FragmentActivity::class.java, Intent(BaseApplication.instance, FragmentActivity::class.java))
        val feed = FeedFragment.newInstance("", "me", NavigationTab.HOME, "", "", "")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        backend.until { feed.feedItems.size > 1 }
        return feed
    }

    /** The composer as the home feed's write row opens it. */
    private fun compose(feed: FeedFragment = home()): WritePostActivity {
        feed.recyclerView.measure(0, 0)
        feed.recyclerView.layout(0, 0, 1080, 5000)
        (feed.recyclerView.findViewHolderForAdapterPosition(0) as WritePostViewHolder).writePostLayout.performClick()
        return backend.open(WritePostActivity::class.java, shadowOf(feed.requireActivity()).nextStartedActivity)
    }

    /** Three pictures chosen in one gallery pick are all uploaded and attached, Post shows, and the post carries the three. */
    @Test
    fun threePicturesChosenInOnePickAreAllAttachedAndPosted() {
        val app = BaseApplication.instance
        val picked = (1..3).map { n ->
            val photo = File(app.cacheDir, "gallery/stall-$n.png").also { it.parentFile!!.mkdirs(); ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
            ClipData.Item(FileProvider.getUriForFile(app, app.packageName + ".provider", photo))
        }
        val composer = compose()
        composer.selectFromPhotos()
        val pick = ClipData("photos", arrayOf("image/png"), picked[0]).apply { addItem(picked[1]); addItem(picked[2]) }
        shadowOf(composer).receiveResult(shadowOf(composer).nextStartedActivity, Activity.RESULT_OK, Intent().apply { clipData = pick })
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
        backend.until { composer.attachments.size == 3 && composer.attachments.all { it.fileId?.startsWith("fil-") == true } && composer.postButton.visibility == View.VISIBLE }
        val ids = composer.attachments.map { it.fileId }
        composer.inputText.setText("Our stall")
        composer.postButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backend.until { composer.writePostViewModel.postResult.value != null }
        val feed = home()
        backend.until { feed.feedItems.any { (it as? FeedItem)?.body == "<p>Our stall</p>" } }
        assertEquals(ids, (feed.feedItems.first { (it as? FeedItem)?.body == "<p>Our stall</p>" } as FeedItem).listOfFiles.map { it.id })
    }

    /** One's own post, just posted from the home feed, offers Delete in its options, not Report. */
    @Test
    fun onesOwnNewPostOffersDeleteAtOnce() {
        val feed = home()
        val composer = compose(feed)
        composer.inputText.setText("Bike repair corner")
        composer.postButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backend.until { composer.isFinishing }
        feed.recyclerView.layout(0, 0, 1080, 5000)
        (feed.recyclerView.findViewHolderForAdapterPosition(1) as FeedPostViewHolder).optionsButton.performClick()
        val options = ShadowDialog.getLatestDialog()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.deleteButton, R.id.reportButton).map { options.findViewById<View>(it).visibility })
    }

    /** Post without a mention asks whether to post so (not whether to leave), and its "Post anyway" posts. */
    @Test
    fun thePostTapsDialogAsksWhatItsButtonDoes() {
        val composer = compose()
        composer.inputText.setText("Lunch is on me today")
        composer.postButton.performClick()
        val asked = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Post without a mention?", asked.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("You have not mentioned anyone.", asked.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Post anyway", asked.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backend.until { composer.isFinishing }
    }

    /** A tap on the Q&A panel opens the question composer, once; the file picker's search field takes a touch (its focus and its cancel). */
    @Test
    fun theQnaPanelAndTheFilePickersSearchFieldTakeATouch() {
        val composer = compose()
        while (shadowOf(composer).nextStartedActivity != null) Unit
        tap(composer.qnaParentLayout)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(CreateQuestionActivity::class.java.name, shadowOf(composer).nextStartedActivity.component!!.className)
        assertNull(shadowOf(composer).nextStartedActivity)
        composer.attachFiles()
        val files = backend.open(FilesCategoryListing::class.java, shadowOf(composer).nextStartedActivityForResult.intent)
        files.intranetFilesLayout.performClick()
        val all = StandIn.waitFor { files.supportFragmentManager.fragments.filterIsInstance<AllFiles_Fragment>().firstOrNull { it.tabType == "all" && it.view != null } }
        tap(all.searchEditText)
        assertTrue(all.searchEditText.hasFocus())
        assertEquals(View.VISIBLE, all.cancelAction.visibility)
    }

    /** Going offline while writing a post shows the offline bar, coming back the connected one. */
    @Test
    fun goingOfflineAndBackShowsTheOfflineBarThenTheConnectedOne() {
        val composer = compose()
        StandIn.connection(true)
        StandIn.connection(false)
        assertEquals(composer.getString(R.string.common_offline), composer.offlineText.text.toString())
        StandIn.connection(true)
        assertEquals(composer.getString(R.string.common_connected), composer.offlineText.text.toString())
    }

    /** A real tap (down, then up) on [view]. */
    private fun tap(view: View) {
        val at = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /** At a phone's size: the text box, Post, back, the attach dialog's rows, the attach, info and mention icons, the questions and recognition icons and the panels they slide up are laid out where a finger can tap them; a post typed is posted by touch; a tap on the questions panel opens a new question. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theComposersIconsAndPanelsCanBeTapped() {
        // The home's first poll brings the org's configuration: questions and recognition on.
        StandIn.online()
        backend.open(Home_BaseActivity::class.java, Intent(BaseApplication.instance, Home_BaseActivity::class.java))
        backend.until { AppPreferences.isQnAEnabled() && AppPreferences.isRecognitionEnabled() }
        val composer = compose()
        val screen = composer.window.decorView
        assertEquals(emptyList<String>(), StandIn.untappable(screen, R.id.plusIcon, R.id.infoicon, R.id.tv_mention_icon, R.id.view_questions_layout,
            R.id.view_recognition_layout, R.id.inputText, R.id.postButton, R.id.back_arrow, R.id.backbutton_action))
        StandIn.tap(composer.plusIcon)
        val attach = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(emptyList<String>(), StandIn.untappable(attach, R.id.attachfileid, R.id.cancel_action))
        assertTrue(listOf(R.id.attachfileid, R.id.cancel_action).all { attach.findViewById<TextView>(it).text.isNotBlank() })
        StandIn.tap(attach.findViewById(R.id.cancel_action))
        StandIn.tap(composer.inputText)
        assertTrue(composer.inputText.hasFocus())
        composer.inputText.setText("Standup moved to 10")
        screen.findViewById<View>(R.id.view_recognition_layout).performClick()
        assertEquals(emptyList<String>(), StandIn.untappable(screen, R.id.recognition_parent_layout))
        screen.findViewById<View>(R.id.view_questions_layout).performClick()
        val panel = screen.findViewById<View>(R.id.qna_parent_layout)
        assertEquals(emptyList<String>(), StandIn.untappable(screen, R.id.qna_parent_layout))
        // A finger's tap on the panel (its touch listener reads the gesture), confirmed once no second tap follows.
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, panel.width / 2f, panel.height / 2f, 0))
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, panel.width / 2f, panel.height / 2f, 0))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(CreateQuestionActivity::class.java.name, shadowOf(composer).nextStartedActivity.component!!.className)
        StandIn.tap(composer.postButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backend.until { composer.isFinishing }
    }
}
