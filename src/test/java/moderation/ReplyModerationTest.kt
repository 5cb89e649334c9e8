/*
 * Checks that, with the moderation flag set in shared preferences, a reply posted from the feed
 * detail's reply fragment is screened. A reply the back end flags raises an alert with the flagged
 * category and adds no reply, while a clean one is appended with postType "uploaded". Before each
 * test a people id and the flag are stored; afterwards the id is cleared.
 */
package moderation

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import session.SessionStore
import testrun.MainThreadRetrofit

/** A reply goes through the back end's content moderation first when the org asks for it (type 1). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ReplyModerationTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 1)

    @Before
    fun moderated() {
        SessionStore.peopleId = "usr-1"
        // commit writes synchronously, so the flag is in place before the activity is built and
        // reads it.
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("showContentModeration", true).commit()
    }

    @After
    fun signedOut() {
        SessionStore.peopleId = null
    }

    @Test
    fun aToxicReplyIsHeldBackWithItsReasonAndACleanOneIsPosted() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FeedBaseActivity::class.java).putExtra("feedId", "fee-2")
        // setup takes the activity through create, start and resume before the overlay fragment is
        // read and cast.
        val screen = Robolectric.buildActivity(FeedBaseActivity::class.java, intent).setup().get().overlayFragment as ReplyFragment
        // Posting waits for feedItem, so the reply goes to a loaded feed.
        backend.until { screen.feedItem != null }
        screen.commentEditText.setText("You idiot")
        screen.postButton.performClick()
        backend.until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(screen.getString(com.simpplr.cb.envestnet.R.string.content_moderation_contain, "insult"),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString().substringAfter("\n\n"))
        // There is still one reply after the held-back post, so nothing was added.
        assertEquals(1, screen.replies.size)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        screen.commentEditText.setText("Thank you all")
        screen.postButton.performClick()
        // The clean reply is last, marked "uploaded", and takes the count from 1 to 2.
        backend.until { screen.replies.last().postType == "uploaded" }
        assertEquals(2, screen.replies.size)
    }
}
