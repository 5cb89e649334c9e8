package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.context.BaseApplication
import app.devicetoken.ContentSource
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testrun.MainThreadRetrofit

/** Share a page (type 2) from its screen: the composer posts it, and the home feed shows the post on the page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusShareJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2)

    @Test
    fun aPageSharedFromItsScreenIsPostedOnThePageInTheHomeFeed() {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-2").putExtra("siteId", "sit-2")
        val page = backend.open(DetailActivity_All::class.java, intent)
        val screen = page.supportFragmentManager.fragments.single() as PageDetailFragment
        backend.until { screen.result.contentId == "con-2" && screen.hasNetwork }
        screen.requireView().findViewById<View>(R.id.rlSharePost).performClick()
        val composer = backend.open(WritePostActivity::class.java, shadowOf(page).nextStartedActivity)
        composer.inputText.setText("Worth a read")
        composer.postButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backend.until { composer.isFinishing }

        val home = backend.open(FragmentActivity::class.java, Intent(BaseApplication.instance, FragmentActivity::class.java))
        val feed = FeedFragment.newInstance("", "me", ContentSource.HOME, "", "", "")
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        backend.until { feed.feedList.any { (it as FeedItem).body == "<p>Worth a read</p>" } }
        assertEquals("On-call handbook", (feed.feedList.first { (it as FeedItem).body == "<p>Worth a read</p>" } as FeedItem).postedOn.title)
    }
}
