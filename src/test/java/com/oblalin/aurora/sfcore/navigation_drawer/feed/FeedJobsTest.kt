package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.media.StandIn
import app.ui.NavigationTab
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.simpplr.cb.envestnet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Executor
import stubs.backend.BackendServer

/**
 * Retrofit as on a device: its callbacks come on the main thread (under the JVM it would answer on
 * OkHttp's threads, where the screens may not touch their views).
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
class MainThreadRetrofit {
    @Implementation
    fun defaultCallbackExecutor(): Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}

/** The type-1 feed jobs, through the app's feed and post screens, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class FeedJobsTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null

    @Before
    fun start() {
        // Mixpanel's crash handler ends the JVM; a crash on another thread fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        server = BackendServer.start(0)
        StandIn.signIn(server, appType = 1)
    }

    @After
    fun stop() = server.stop()

    private fun until(done: () -> Boolean) {
        StandIn.idleUntil { crash != null || done() }
        crash?.let { throw it }
        assertTrue("timed out", done())
    }

    /** The home feed as the feed screen shows it. */
    private fun openFeed(): FeedFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FeedFragment.newInstance("", "me", NavigationTab.HOME, "", "", "")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        until { fragment.feedItems.size > 1 }
        fragment.recyclerView.measure(0, 0)
        fragment.recyclerView.layout(0, 0, 1080, 5000)
        return fragment
    }

    private fun FeedFragment.post(id: String) = feedItems.first { (it as? FeedItem)?.id == id } as FeedItem

    /** A post's screen (the one a feed row opens). */
    private fun openPost(id: String): ReplyFragment {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FeedBaseActivity::class.java).putExtra("feedId", id)
        val activity = Robolectric.buildActivity(FeedBaseActivity::class.java, intent).setup().get()
        val fragment = activity.overlayFragment as ReplyFragment
        until { fragment.feedItem != null }
        return fragment
    }

    @Test
    fun theHomeFeedListsThePostsWithTheirText() {
        val feed = openFeed()
        assertEquals("writepost", (feed.feedItems[0] as FeedItem).postType)
        assertEquals(setOf("fee-1", "fee-2", "fee-3"), feed.feedItems.drop(1).map { (it as FeedItem).id }.toSet())
        val row = feed.recyclerView.getChildAt(1 + feed.feedItems.drop(1).indexOfFirst { (it as FeedItem).id == "fee-2" })
        assertEquals("Who is coming to the summer picnic?", row.findViewById<TextView>(R.id.feedPostBody).text.toString().trim())
    }

    private fun compose(): WritePostActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WritePostActivity::class.java).putExtra("coming_form", "homefeed")
        return Robolectric.buildActivity(WritePostActivity::class.java, intent).setup().get()
    }

    @Test
    fun aWrittenPostIsSentAndShowsInTheFeedReadNext() {
        val composer = compose()
        composer.inputText.setText("Lunch is on me today")
        composer.postButton.performClick()
        // Without a mention the composer asks first; the user posts anyway.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { composer.isFinishing }
        until { composer.writePostViewModel.postResult.value != null }
        assertTrue(openFeed().feedItems.any { (it as FeedItem).body == "<p>Lunch is on me today</p>" })
    }

    @Test
    fun theComposerOffersToPostOnlyOnceThereIsText() {
        val composer = compose()
        assertFalse(composer.postButton.isEnabled)
        composer.inputText.setText("   ")
        assertFalse(composer.postButton.isEnabled)
        composer.inputText.setText("Hello")
        assertTrue(composer.postButton.isEnabled)
    }

    @Test
    fun likingAPostIsKeptByTheServer() {
        val feed = openFeed()
        feed.toggleLike(feed.feedItems.indexOf(feed.post("fee-2")))
        until { !feed.post("fee-2").isLikeUnlikeApiCallExecuting }
        val again = openFeed().post("fee-2")
        assertTrue(again.isLiked)
        assertEquals(1, again.likeCount)
    }

    @Test
    fun aReplySentFromThePostScreenIsSavedAndShowsWhenReopened() {
        val screen = openPost("fee-2")
        screen.commentEditText.setText("I will bring cake")
        screen.postButton.performClick()
        until { screen.replies.last().postType == "uploaded" }
        assertTrue(screen.replies.last().id!!.isNotEmpty())
        val reopened = openPost("fee-2")
        assertEquals(2, reopened.replies.size)
        assertTrue(reopened.replies.any { it.body!!.contains("I will bring cake") })
    }

    @Test
    fun aPollVoteIsCountedByTheServer() {
        StandIn.signIn(server, appType = 1, user = "chloe@example.org") // one who hasn't voted yet
        val screen = openPost("fee-3")
        screen.pollGroup.check(1)
        screen.pollVoteButton.performClick()
        val reopened = openPost("fee-3")
        until { reopened.feedItem!!.poll.hasVoted }
        assertEquals(listOf(1, 1), reopened.feedItem!!.poll.listOfAnswers.map { it.voteCount })
    }
}
