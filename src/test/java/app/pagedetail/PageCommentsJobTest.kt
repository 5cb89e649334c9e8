/*
 * Drives a page's comment button into the feed screen that lists its comments, for both app types.
 * The comments helper opens the type-1 page, taps its comment area once the page has loaded, opens
 * the activity that click started and returns its overlay feed once that feed has items. The
 * type-1 test writes a comment through the composer, and the type-2 test seeds one at the back end
 * before opening.
 */
package app.pagedetail

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment as ZeusPageDetailFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All as ZeusDetailActivity
import com.simpplr.cb.envestnet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.SessionStore
import testrun.MainThreadRetrofit

/** A page's comments, opened from the page: a comment written there (type 1) shows in them and the back end keeps it on the page; type 2 lists them too. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class PageCommentsJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 1)

    @After
    fun noUser() {
        // SessionStore is shared static state, so the user id and brand colour set by a test are
        // cleared here and do not leak into later tests.
        SessionStore.peopleId = null
        SessionStore.brandColor = null
    }

    /** The comments screen that the page's comment button opens. */
    private fun comments(): FeedFragment {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-1").putExtra("siteid", "sit-1")
        val page = backend.open(DetailActivity_All::class.java, intent)
        // Matches on the type-1 detail fragment's result id, so the comment button is tapped only
        // after con-1 has loaded.
        backend.until { page.supportFragmentManager.fragments.any { (it as? com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment)?.result?.id == "con-1" } }
        page.window.decorView.findViewById<View>(R.id.linearLayoutComment).performClick()
        // Under Robolectric the click only records the started intent, so the feed activity is
        // opened from it by hand and its overlay fragment is the comments list.
        val feed = backend.open(FeedBaseActivity::class.java, shadowOf(page).nextStartedActivity).overlayFragment as FeedFragment
        backend.until { feed.feedItems.isNotEmpty() }
        return feed
    }

    @Test
    fun aCommentWrittenOnAPageShowsInItsCommentsAndIsKeptOnThePage() {
        SessionStore.peopleId = "usr-1" // Ada's and the org's brand, as her sign-in keeps them
        SessionStore.brandColor = "#1A73E8"
        val feed = comments()
        // Item 0 is the write row, so a page with no comments has one item and written comments
        // start at index 1.
        assertEquals(1, feed.feedItems.size) // the write row; no comments yet
        // Measuring and laying out the recycler binds its rows, so position 0 has a view holder to
        // tap.
        feed.recyclerView.run { measure(0, 0); layout(0, 0, 480, 800) } // the write row laid out, then tapped
        feed.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_write_post).performClick()
        val composer = backend.open(WritePostActivity::class.java, shadowOf(feed.requireActivity()).nextStartedActivity)
        composer.inputText.setText("Very helpful")
        composer.postButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The composer's confirm dialog is accepted first, and a set post result marks the request
        // as answered.
        backend.until { composer.writePostViewModel.postResult.value != null }
        assertEquals("<p>Very helpful</p>", (feed.feedItems[1] as FeedItem).body) // the open comments show it
        // A second call opens a new comments screen, so this shows the comment was kept at the
        // back end and not only added to the open list.
        assertEquals(listOf("<p>Very helpful</p>"), comments().feedItems.drop(1).map { (it as FeedItem).body })
    }

    @Test
    fun aTypeTwoPagesCommentsListTheCommentsOnIt() {
        // Signs in again as app type 2, so the aliased type-2 detail activity and page fragment
        // are used.
        StandIn.signIn(backend.server, appType = 2)
        // Ben commented on the page before.
        StandIn.dataServer(backend.server, StandIn.token(backend.server, "ben@example.org"), "FeedDataServer", "postTextPost",
            """{"feedElementType":"content","subjectId":"con-2","textBody":"<p>Saved my night</p>"}""")
        val intent = Intent(BaseApplication.instance, ZeusDetailActivity::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-2").putExtra("siteId", "sit-2")
        val page = backend.open(ZeusDetailActivity::class.java, intent)
        val screen = page.supportFragmentManager.fragments.single() as ZeusPageDetailFragment
        backend.until { screen.result.contentId == "con-2" }
        screen.requireView().findViewById<View>(R.id.linearLayoutComment).performClick()
        val feed = backend.open(FeedBaseActivity::class.java, shadowOf(page).nextStartedActivity).overlayFragment as FeedFragment
        // More than one item means at least one comment has loaded besides the write row.
        backend.until { feed.feedItems.size > 1 }
        assertEquals(listOf("<p>Saved my night</p>"), feed.feedItems.drop(1).map { (it as FeedItem).body })
    }
}
