package app.media

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import app.context.BaseApplication
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.NavigationTab
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment as PageScreen
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.simpplr.cb.envestnet.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** A picture kept by the back end shows in the app: a reply's attached photo on the type-1 post screen, and its attached file opens from its row; an album photo tapped opens full screen at it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class BackEndImageJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 1, logIn = true)

    @Test
    fun aPhotoAttachedToAReplyShowsOnThePostScreen() {
        // Earlier, a reply to the picnic post was sent with a photo (uploaded, then posted by its id).
        val fileId = backend.picture()
        StandIn.dataServer(backend.server, backend.token, "FeedDataServer", "postComment",
            """{"feedElementId":"fee-2","textBody":"<p>Our stall</p>","contentDocumentId":"$fileId"}""")

        val intent = Intent(BaseApplication.instance, FeedBaseActivity::class.java).putExtra("feedId", "fee-2")
        val screen = Robolectric.buildActivity(FeedBaseActivity::class.java, intent).setup().get().overlayFragment as ReplyFragment
        backend.until { screen.replies.any { it.body == "<p>Our stall</p>" } }
        screen.repliesList.measure(0, 0)
        screen.repliesList.layout(0, 0, 1080, 5000)
        val row = screen.repliesList.findViewHolderForAdapterPosition(screen.replies.indexOfFirst { it.body == "<p>Our stall</p>" }) as ReplyHolder
        val shown = { (row.singleImage.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width == 40 } }
        backend.until { shown() != null }
        assertEquals(listOf(40, 30), shown()?.let { listOf(it.width, it.height) })
    }

    @Test
    fun aFileAttachedToAReplyOpensItsScreenFromItsRow() {
        // Earlier, a reply to the picnic post was sent with the holiday policy.
        StandIn.dataServer(backend.server, backend.token, "FeedDataServer", "postComment",
            """{"feedElementId":"fee-2","textBody":"<p>The rules</p>","contentDocumentId":"fil-1"}""")
        val intent = Intent(BaseApplication.instance, FeedBaseActivity::class.java).putExtra("feedId", "fee-2")
        val screen = Robolectric.buildActivity(FeedBaseActivity::class.java, intent).setup().get().overlayFragment as ReplyFragment
        backend.until { screen.replies.any { it.body == "<p>The rules</p>" } }
        screen.repliesList.measure(0, 0)
        screen.repliesList.layout(0, 0, 1080, 5000)
        val row = screen.repliesList.findViewHolderForAdapterPosition(screen.replies.indexOfFirst { it.body == "<p>The rules</p>" }) as ReplyHolder
        row.filesRecycler.getChildAt(0).performClick()
        val file = backend.open(DetailActivity_All::class.java, StandIn.started(DetailActivity_All::class.java)).supportFragmentManager.fragments.single() as Files_Detail_Activity
        backend.until { file.title != null }
        assertEquals("Holiday policy.pdf", file.headerText!!.text.toString())
    }

    @Test
    fun anAlbumPhotoOpensFullScreen() {
        val fileId = backend.picture()
        backend.post("v1/albums/con-5/media", """{"fileContentDocId":"$fileId","fileDescription":"Our stall"}""")
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-5").putExtra("siteId", "sit-3")
        val page = Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup().get()
            .supportFragmentManager.fragments.single() as PageDetailFragment
        backend.until { (page.albumAdapter?.albumMediaList?.size ?: 0) > 2 }
        val added = page.albumAdapter!!.albumMediaList.size - 1
        val grid = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.simpplr.cb.envestnet.R.id.gridView)
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        (grid.findViewHolderForAdapterPosition(added) as album.AlbumViewHolder).binding.itemContainer.performClick() // the added photo's tap
        val viewer = Robolectric.buildActivity(LanleTecActivity::class.java, StandIn.started(LanleTecActivity::class.java)).setup().get()
        // The viewer shows the album's photos, at the one tapped: the added photo's picture link.
        assertEquals(added, viewer.binding.viewPager.currentItem)
        assertEquals(3, viewer.pages.size)
        assertEquals(backend.server.baseUrl() + "services/data/v43.0/connect/files/$fileId/content", viewer.pages[added].url)
        viewer.binding.viewPager.measure(0, 0)
        viewer.binding.viewPager.layout(0, 0, 1080, 1920)
        val image = ((viewer.binding.viewPager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView)
            .findViewHolderForAdapterPosition(added) as LanleTecActivity.PageHolder).binding.image
        // The loader hands its pictures on in batches a moment apart: the clock moves on as the looper runs.
        val shown = StandIn.waitFor { (image.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width == 40 } }
        assertEquals(30, shown.height)
    }

    /** A video added to the album opens the viewer at itself, with its play control. */
    @Test
    fun anAlbumVideoOpensTheViewerAtItselfWithItsPlayControl() {
        backend.post("v1/albums/con-5/media", """{"videoId":"0_race","videoProvider":"native_video","videoTitle":"Race film"}""")
        val viewer = viewerFromAlbum(2)
        assertEquals(2, viewer.binding.viewPager.currentItem)
        viewer.binding.viewPager.measure(0, 0)
        viewer.binding.viewPager.layout(0, 0, 1080, 1920)
        val shown = (viewer.binding.viewPager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(2) as LanleTecActivity.PageHolder
        assertEquals(android.view.View.VISIBLE, shown.binding.imgPlay.visibility)
    }

    /** The album (con-5) opened, its medium at [position] tapped: the viewer it opens. */
    private fun viewerFromAlbum(position: Int): LanleTecActivity {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-5").putExtra("siteId", "sit-3")
        val page = backend.open(DetailActivity_All::class.java, intent).supportFragmentManager.fragments.single() as PageDetailFragment
        backend.until { (page.albumAdapter?.albumMediaList?.size ?: 0) > position }
        val grid = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.simpplr.cb.envestnet.R.id.gridView)
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        (grid.findViewHolderForAdapterPosition(position) as album.AlbumViewHolder).binding.itemContainer.performClick()
        return backend.open(LanleTecActivity::class.java, StandIn.started(LanleTecActivity::class.java))
    }

    /** The viewer shows a photo's like and count; a tap likes it, the back end keeps it, and the album opened again shows it liked. */
    @Test
    fun anAlbumPhotosLikeShowsAndATapLikesItForGood() {
        val viewer = viewerFromAlbum(0)
        fun shown(v: LanleTecActivity) = listOf(v.binding.likeButton.visibility, v.binding.likeButton.tag, v.binding.likeCountText.text.toString())
        assertEquals(listOf(android.view.View.VISIBLE, "likedempty", "0"), shown(viewer))
        viewer.binding.likeButton.performClick()
        assertEquals(listOf(android.view.View.VISIBLE, "likedAdded", "1"), shown(viewer))
        backend.until { backend.get("v1/albums/con-5/media").getJSONObject("result").getJSONArray("listOfItems").getJSONObject(0).optBoolean("isLiked") }
        assertEquals(listOf(android.view.View.VISIBLE, "likedAdded", "1"), shown(viewerFromAlbum(0)))
    }

    /** The home feed's row of the post whose text is [body], laid out. */
    private fun homeFeedRow(body: String): View {
        val feed = FeedFragment.newInstance("", "me", NavigationTab.HOME, "", "", "")
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        backend.until { feed.feedItems.any { (it as FeedItem).body == body } }
        feed.recyclerView.measure(0, 0)
        feed.recyclerView.layout(0, 0, 1080, 5000)
        return feed.recyclerView.findViewHolderForAdapterPosition(feed.feedItems.indexOfFirst { (it as FeedItem).body == body })!!.itemView
    }

    /** A post's picture shows on its home feed row, and its tap opens the viewer at it. */
    @Test
    fun aPostsPictureShowsOnItsHomeFeedRowAndItsTapOpensTheViewer() {
        val fileId = backend.picture()
        StandIn.dataServer(backend.server, backend.token, "FeedDataServer", "postTextPost",
            """{"feedElementType":"news","subjectId":"me","textBody":"<p>Our stall</p>","listOfAttachedFileId":["$fileId"]}""")
        val image = homeFeedRow("<p>Our stall</p>").findViewById<ImageView>(R.id.feedPostImage)
        backend.until { (image.drawable as? BitmapDrawable)?.bitmap?.width == 40 }
        assertEquals(View.VISIBLE, image.visibility)
        image.performClick()
        val viewer = StandIn.started(LanleTecActivity::class.java)
        assertEquals(0, viewer.getIntExtra("position", -1))
        assertTrue(viewer.getStringExtra("myjsons")!!.contains(fileId))
    }

    /** A post's own screen shows its pictures in the grid (a tap opens the viewer at it) and its PDF as a row that opens the file. */
    @Test
    fun aPostsPicturesAndFileShowOnItsScreenAndOpen() {
        val first = backend.picture()
        val second = backend.picture()
        StandIn.dataServer(backend.server, backend.token, "FeedDataServer", "postTextPost",
            """{"feedElementType":"news","subjectId":"me","textBody":"<p>Our stall</p>","listOfAttachedFileId":["$first","$second","fil-1"]}""")
        homeFeedRow("<p>Our stall</p>").performClick()
        val screen = Robolectric.buildActivity(FeedBaseActivity::class.java, StandIn.started(FeedBaseActivity::class.java)).setup().get().overlayFragment as ReplyFragment
        backend.until { screen.feedItem != null }
        val grid = screen.gridImages
        backend.until { grid.take(2).all { (it.drawable as? BitmapDrawable)?.bitmap?.width == 40 } }
        grid[1].performClick()
        val viewer = StandIn.started(LanleTecActivity::class.java)
        assertEquals(1, viewer.getIntExtra("position", -1))
        assertTrue(viewer.getStringExtra("myjsons")!!.contains(second))
        screen.filesList.measure(0, 0)
        screen.filesList.layout(0, 0, 1080, 1000)
        assertEquals(1, screen.filesList.childCount)
        screen.filesList.getChildAt(0).performClick()
        val file = backend.open(DetailActivity_All::class.java, StandIn.started(DetailActivity_All::class.java)).supportFragmentManager.fragments.single() as Files_Detail_Activity
        backend.until { file.title != null }
        assertEquals("Holiday policy.pdf", file.headerText!!.text.toString())
    }

    /** A post sharing a page names the page and its site on its home feed row, and the page's card opens it. */
    @Test
    fun aPostSharingAPageNamesItOnItsHomeFeedRowAndItsTapOpensIt() {
        StandIn.dataServer(backend.server, backend.token, "FeedDataServer", "share", """{"contentId":"con-1","textToPost":"<p>Worth a read</p>"}""")
        val row = homeFeedRow("<p>Worth a read</p>")
        assertEquals("Welcome to the intranet", row.findViewById<TextView>(R.id.tv_shared_post_title).text.toString())
        assertEquals("Company News", row.findViewById<TextView>(R.id.contentGroupTitle).text.toString()) // the page's site
        val card = row.findViewById<View>(R.id.contentLayout)
        assertEquals(View.VISIBLE, card.visibility)
        card.performClick()
        val page = backend.open(DetailActivity_All::class.java, StandIn.started(DetailActivity_All::class.java)).supportFragmentManager.fragments.single()
        assertEquals("con-1", (page as PageScreen).requireArguments().getString("contentId"))
    }
}
