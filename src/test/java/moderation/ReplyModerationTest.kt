package moderation

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import session.SessionStore
import stubs.backend.BackendServer
import testrun.MainThreadRetrofit

/** A reply goes through the back end's content moderation first when the org asks for it (type 1). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ReplyModerationTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null

    @Before
    fun start() {
        // Mixpanel's crash handler ends the JVM; a crash on another thread fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        server = BackendServer.start(0)
        StandIn.signIn(server, appType = 1)
        SessionStore.peopleId = "usr-1"
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("showContentModeration", true).commit()
    }

    @After
    fun stop() {
        SessionStore.peopleId = null
        server.stop()
    }

    private fun until(done: () -> Boolean) {
        StandIn.idleUntil { crash != null || done() }
        crash?.let { throw it }
        assertTrue("timed out", done())
    }

    @Test
    fun aToxicReplyIsHeldBackWithItsReasonAndACleanOneIsPosted() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FeedBaseActivity::class.java).putExtra("feedId", "fee-2")
        val screen = Robolectric.buildActivity(FeedBaseActivity::class.java, intent).setup().get().overlayFragment as ReplyFragment
        until { screen.feedItem != null }
        screen.commentEditText.setText("You idiot")
        screen.postButton.performClick()
        until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(screen.getString(com.simpplr.cb.envestnet.R.string.content_moderation_contain, "insult"),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString().substringAfter("\n\n"))
        assertEquals(1, screen.replies.size)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        screen.commentEditText.setText("Thank you all")
        screen.postButton.performClick()
        until { screen.replies.last().postType == "uploaded" }
        assertEquals(2, screen.replies.size)
    }
}
