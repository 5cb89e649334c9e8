package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import app.devicetoken.ContentSource
import app.feed5.FeedPostViewHolder
import app.media.StandIn
import com.oblalin.aurora.application.App
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment
import org.junit.After
import com.oblalin.aurora.zeus.help.HelpFeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import okhttp3.OkHttpClient
import okhttp3.Request
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import testrun.MainThreadRetrofit

/** A type-2 post's screen (as a feed row's reply link opens it): reply to the post, edit and delete one's own reply, show its earlier replies, delete one's own post from its options; vote in a poll; a mention shown by name; a post favourited from its row's options, one liked from its row's heart (its reply icon likes nothing), and the site its header names opened from it; an ordinary post shows no share-campaign bar, a campaign post shows it and its tap opens the share screen; a file attached to a post opens its screen from the post screen's file row. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusReplyJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2, logIn = true)

    @Before
    fun typeTwo() {
        App.appTypeCounter = 2
    }

    @After
    fun forget() {
        App.appTypeCounter = 0
    }

    /** Post [id]'s row in the home feed (the first post's, for none; or the first with [body]). */
    private fun homeRow(id: String?, body: String? = null): FeedPostViewHolder {
        val home = backend.open(FragmentActivity::class.java, Intent(BaseApplication.instance, FragmentActivity::class.java))
        val feed = FeedFragment.newInstance("", "me", ContentSource.HOME, "", "", "")
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        backend.until { feed.feedList.isNotEmpty() }
        val list = feed.requireView().findViewById<RecyclerView>(com.simpplr.cb.envestnet.R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(feed.feedAdapter.items.indexOfFirst { it is FeedItem && (id == null || it.id == id) && (body == null || it.body == body) }) as FeedPostViewHolder
    }

    /** Post [id]'s screen, as its row's reply link in the home feed opens it. */
    private fun openPost(id: String?, body: String? = null): ReplyFragment {
        val row = homeRow(id, body)
        row.binding.replyToTextView.performClick()
        val screen = backend.open(FeedBaseActivity::class.java, shadowOf(row.itemView.context as FragmentActivity).nextStartedActivity).overlayFragment as ReplyFragment
        backend.until { runCatching { screen.feedItem }.isSuccess }
        return screen
    }

    @Test
    fun aReplySentFromThePostScreenIsSavedAndShowsWhenReopened() {
        val screen = openPost("fee-2")
        screen.commentEditText.setText("I will bring cake")
        screen.postButton.performClick()
        backend.until { screen.recentComments.any { it.body?.contains("I will bring cake") == true && !it.id.isNullOrEmpty() } }
        assertTrue(screen.recentComments.any { it.body?.contains("I will bring cake") == true && !it.id.isNullOrEmpty() })
        assertTrue(openPost("fee-2").recentComments.any { it.body?.contains("I will bring cake") == true })
    }

    /** Ben's own reply (rep-3, the only one on fee-2), its options chosen on his post screen: [option] 0 edit, 1 delete. */
    private fun bensReply(option: Int): ReplyFragment {
        StandIn.signIn(backend.server, appType = 2, user = "ben@example.org")
        val screen = openPost("fee-2")
        val list = screen.commentsRecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 3000)
        list.getChildAt(0).findViewById<View>(com.simpplr.cb.envestnet.R.id.replyMoreButton).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(option))
        return screen
    }

    @Test
    fun showPreviousShowsOnlyWithMoreRepliesThanShownAndLoadsTheEarlierOnes() {
        assertFalse(openPost("fee-1").showMoreRepliesText.isShown) // both its replies show
        backend.post("v1/feed/fee-1/replies", """{"body":"<p>Me too</p>"}""")
        backend.post("v1/feed/fee-1/replies", """{"body":"<p>See you there</p>"}""")
        val screen = openPost("fee-1") // its latest three of four
        assertTrue(screen.showMoreRepliesText.isShown)
        screen.showMoreRepliesText.performClick()
        backend.until { screen.recentComments.size == 4 }
        assertEquals("rep-1", screen.recentComments.last().id) // the earliest, after the later ones
        assertFalse(screen.showMoreRepliesText.isShown)
    }

    @Test
    fun theUsersOwnPostIsDeletedFromItsOptionsAfterAsking() {
        StandIn.online()
        val screen = openPost("fee-1")
        // Options, like, reply and favourite are laid out where a finger can tap them.
        assertEquals(emptyList<String>(), StandIn.untappable(screen.requireView(), com.simpplr.cb.envestnet.R.id.morebutton, com.simpplr.cb.envestnet.R.id.lLayoutLike,
            com.simpplr.cb.envestnet.R.id.linearLayoutComment, com.simpplr.cb.envestnet.R.id.favoriteLayout))
        assertFalse(screen.videoPlayButton!!.isShown) // no link to play
        screen.moreButton.performClick()
        assertEquals("Edit post", ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(com.simpplr.cb.envestnet.R.id.editButton).text.toString()) // its edit row names what it edits
        ShadowDialog.getLatestDialog().findViewById<View>(com.simpplr.cb.envestnet.R.id.deleteButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backend.until { onServer("fee-1").startsWith("404") }
        assertTrue(onServer("fee-1").startsWith("404"))
    }

    /** Post [id] as the server gives it to the signed-in user: the answer's code, then its body. */
    private fun onServer(id: String): String = OkHttpClient().newCall(Request.Builder().url(backend.server.baseUrl() + "v1/feed/" + id)
        .header("Authorization", "Bearer " + backend.token).build()).execute().use { "" + it.code + " " + it.body!!.string() }

    @Test
    fun aPostFavouritedFromItsRowsOptionsIsKeptByTheServer() {
        StandIn.online()
        homeRow("fee-2").binding.editPostImageView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.simpplr.cb.envestnet.R.id.favButton).performClick()
        backend.until { onServer("fee-2").contains("\"isFavorited\":true") }
        assertTrue(onServer("fee-2").contains("\"isFavorited\":true"))
        // The drawer's Favorites feed (its feed tab, made as FavouriteBaseFragment makes it) lists it alone.
        val host = backend.open(FragmentActivity::class.java, Intent(BaseApplication.instance, FragmentActivity::class.java))
        val favourites = FeedFragment.newInstance("", "me", ContentSource.FAVORITE, "", "", "")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, favourites).commitNow()
        backend.until { favourites.feedList.isNotEmpty() }
        assertEquals(listOf("fee-2"), favourites.feedList.map { (it as? FeedItem)?.id })
    }

    @Test
    fun aPostLikedFromItsHomeRowsHeartIsKeptByTheServerAndItsReplyIconLikesNothing() {
        StandIn.online()
        val row = homeRow("fee-2")
        (row.binding.likeImageView.parent as View).performClick() // the heart
        backend.until { onServer("fee-2").contains("\"isLiked\":true") }
        assertTrue(onServer("fee-2").contains("\"isLiked\":true"))
        (row.binding.replyToTextView.parent as View).performClick() // the reply icon's place: no unlike
        assertEquals("likedAdded", row.binding.likeImageView.tag)
        assertTrue(onServer("fee-2").contains("\"likeCount\":1"))
    }

    @Test
    fun aFileAttachedToAPostOpensItsScreenFromThePostScreensFileRow() {
        // The holiday policy attached to the picnic post (its author's edit).
        backend.post("v1/feed/fee-2", """{"listOfFiles":${backend.get("contents/con-1").getJSONObject("result").getJSONArray("listOfFiles")}}""", "PATCH")
        val screen = openPost("fee-2")
        screen.filesRecyclerView.measure(0, 0)
        screen.filesRecyclerView.layout(0, 0, 1080, 500)
        screen.filesRecyclerView.getChildAt(0).performClick()
        val host = backend.open(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java, shadowOf(screen.requireActivity()).nextStartedActivity)
        val file = backend.open(DetailActivity_All::class.java, shadowOf(host).nextStartedActivity).supportFragmentManager.fragments.single() as Files_Detail_Activity
        backend.until { file.title != null }
        assertEquals("Holiday policy.pdf", file.headerText!!.text.toString())
    }

    /** An ordinary post's screen shows no share-campaign bar; at a phone's size its back arrow takes a touch and goes back. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun anOrdinaryPostsScreenShowsNoShareCampaignBar() {
        val screen = openPost("fee-2")
        assertEquals(View.GONE, screen.requireView().findViewById<View>(com.simpplr.cb.envestnet.R.id.shareCampaignButton).visibility)
        assertEquals(emptyList<String>(), StandIn.untappable(screen.requireView(), com.simpplr.cb.envestnet.R.id.backbutton_action))
        StandIn.tap(screen.requireView().findViewById(com.simpplr.cb.envestnet.R.id.backbutton_action))
        assertTrue(screen.requireActivity().isFinishing)
    }

    @Test
    fun aCampaignPostsScreenShowsItsShareBarWhoseTapOpensTheShareScreen() {
        StandIn.online() // home's first poll brings the org's configuration
        backend.open(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java,
            Intent(BaseApplication.instance, com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java))
        backend.until { com.google.gson.internal.e_2.v() }
        val bar = openPost("fee-5").requireView().findViewById<android.widget.TextView>(com.simpplr.cb.envestnet.R.id.shareCampaignButton)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("Share", bar.text.toString())
        bar.performClick()
        val share = StandIn.started(com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity::class.java)
        assertFalse(backend.open(com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity::class.java, share).isFinishing)
    }

    /** The campaign's link has neither a title nor a thumbnail: the share screen shows the link with the placeholder for its image. */
    @Test
    fun aCampaignLinkWithNoTitleNorThumbnailShowsThePlaceholderOnTheShareScreen() {
        val campaign = backend.get("v1/feed/fee-5").getJSONObject("result").getJSONObject("campaign")
        backend.post("v1/feed/fee-5", """{"campaign":${campaign.put("urlPreview", org.json.JSONObject().put("url", backend.server.baseUrl() + "careers"))}}""", "PATCH")
        StandIn.online()
        backend.open(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java,
            Intent(BaseApplication.instance, com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java))
        backend.until { com.google.gson.internal.e_2.v() }
        openPost("fee-5").requireView().findViewById<View>(R.id.shareCampaignButton).performClick()
        val share = backend.open(com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity::class.java,
            StandIn.started(com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity::class.java))
        backend.until { share.linkPlaceholderLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, share.linkImagePreview.visibility)
    }

    @Test
    fun theSiteNamedInAHomeRowsHeaderOpensFromIt() {
        val row = homeRow("fee-2")
        val header = row.binding.textViewUserName.text as android.text.Spanned
        header.getSpans(header.indexOf("Social Club"), header.indexOf("Social Club") + 1, ui.album.actions.ClickableLinkSpan::class.java)
            .single().onClick(row.binding.textViewUserName)
        val site = backend.open(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java,
            shadowOf(row.itemView.context as FragmentActivity).nextStartedActivity)
        val screen = site.supportFragmentManager.findFragmentByTag("SiteRequestFragment") as com.oblalin.aurora.sfcore.siterequest.views.SiteRequestFragment
        backend.until { screen.binding.textViewSiteName.text.toString() == "Social Club" }
        assertEquals("Social Club", screen.binding.textViewSiteName.text.toString())
    }

    @Test
    fun aPollVoteFromThePostScreenIsKeptByTheServerAndEachAnswersShareShows() {
        StandIn.signIn(backend.server, appType = 2, user = "chloe@example.org") // one who hasn't voted yet
        StandIn.online()
        val screen = openPost("fee-3")
        (screen.pollContainer.getChildAt(0) as android.widget.RadioGroup).check(1)
        screen.pollContainer.findViewById<View>(com.simpplr.cb.envestnet.R.id.tvtVoteButtom).performClick()
        val thursday = "\"id\":\"opt-2\",\"title\":\"Thursday\",\"voteCount\":1"
        backend.until { onServer("fee-3").contains(thursday) }
        assertTrue(onServer("fee-3").contains(thursday))
        // Each answer's share of the two votes, after the vote and when the post is opened again.
        val shares = listOf("1 vote (50%)", "1 vote (50%)")
        backend.until { StandIn.texts(screen.pollContainer).filter { it.endsWith("%)") } == shares }
        assertEquals(shares, StandIn.texts(screen.pollContainer).filter { it.endsWith("%)") })
        assertEquals(shares, StandIn.texts(openPost("fee-3").pollContainer).filter { it.endsWith("%)") })
    }

    @Test
    fun aHomeRowShowsItsMentionByThePersonsName() {
        val body = homeRow("fee-1").binding.postTextTextView.text.toString()
        assertTrue(body.contains("Ask @Dev Patel for help") && !body.contains("@["))
    }

    /** Taps the link over [text] in [view]'s text. */
    private fun tapLink(view: android.widget.TextView, text: String) {
        val shown = view.text as android.text.Spanned
        shown.getSpans(shown.indexOf(text), shown.indexOf(text) + 1, android.text.style.ClickableSpan::class.java).single().onClick(view)
    }

    @Test
    fun aMentionOpensItsProfileFromAPostsRowAndScreenAndATopicItsSearchFromTheScreen() {
        tapLink(homeRow("fee-1").binding.postTextTextView, "@Dev Patel") // a row below the top one
        assertEquals("usr-4", StandIn.started(DetailActivity_All::class.java).getStringExtra("peopleId"))
        val screen = openPost("fee-1")
        tapLink(screen.commentTextView, "@Dev Patel")
        assertEquals("usr-4", StandIn.started(DetailActivity_All::class.java).getStringExtra("peopleId"))
        tapLink(screen.commentTextView, "#launch")
        assertEquals("\"launch\"", StandIn.started(SearchDetailBase_Activity::class.java).getStringExtra("searchString"))
    }

    @Test
    fun theUsersOwnReplyIsEdited() {
        val screen = bensReply(0)
        val edit = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(edit).view as EditText).setText("Count me in twice.")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backend.until { screen.recentComments[0].body == "Count me in twice." }
        assertEquals("Count me in twice.", screen.recentComments[0].body)
        assertEquals("Count me in twice.", openPost("fee-2").recentComments.single().body)
    }

    @Test
    fun theUsersOwnReplyIsDeletedAfterAsking() {
        val screen = bensReply(1)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backend.until { screen.recentComments.isEmpty() }
        assertTrue(screen.recentComments.isEmpty())
        assertTrue(openPost("fee-2").recentComments.isEmpty())
    }

    /** The home feed's first post (row 0, compact as every row) shows its heart and Reply: Reply opens it, the heart likes it. */
    @Test
    fun theFirstHomeRowsReplyOpensItsPostAndItsHeartLikesIt() {
        StandIn.online()
        val row = homeRow(null)
        assertEquals(0, row.adapterPosition)
        for (control in listOf(row.binding.likeImageView, row.binding.replyToTextView)) assertTrue(control.isShown && control.width > 0)
        row.binding.replyToTextView.performClick()
        val screen = backend.open(FeedBaseActivity::class.java, shadowOf(row.itemView.context as FragmentActivity).nextStartedActivity).overlayFragment as ReplyFragment
        backend.until { runCatching { screen.feedItem }.isSuccess }
        val id = screen.feedItem.id
        (row.binding.likeImageView.parent as View).performClick()
        backend.until { onServer(id).contains("\"isLiked\":true") }
        assertTrue(onServer(id).contains("\"isLiked\":true"))
    }

    /** A post with an uploaded picture and a PDF (its author's edit) opens its screen, which shows the picture and lists the PDF. */
    @Test
    fun aPostWithAnUploadedPictureAndAPdfOpensItsScreenShowingThePicture() {
        val picture = backend.get("files/${backend.picture()}").getJSONObject("result")
        backend.post("v1/feed/fee-2", """{"listOfFiles":[$picture,${backend.get("files/fil-1").getJSONObject("result")}]}""", "PATCH")
        val screen = openPost("fee-2")
        backend.until { (screen.singleImage.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.width == 40 }
        screen.filesRecyclerView.measure(0, 0)
        screen.filesRecyclerView.layout(0, 0, 1080, 500)
        assertEquals(1, screen.filesRecyclerView.childCount)
    }

    /** A page Chloe shared into the home feed: its row's header names her, then "Posted on" the page, a space between. */
    @Test
    fun aSharedPostsHeaderNamesItsAuthorAndThePageApart() {
        val chloe = StandIn.token(backend.server, "chloe@example.org")
        val id = OkHttpClient().newCall(Request.Builder().url(backend.server.baseUrl() + "apex/DataServerRW?target=FeedDataServer&action=share")
            .header("Authorization", "Bearer $chloe").post(okhttp3.FormBody.Builder().add("data", """{"contentId":"con-1","textToPost":"Worth a read"}""").build()).build())
            .execute().use { org.json.JSONObject(it.body!!.string()).getJSONObject("result").getString("id") }
        assertEquals("Chloe Martin Posted on Welcome to the intranet", homeRow(id).binding.textViewUserName.text.toString())
    }

    /** At a phone's size, a page shared from its screen is typed and posted by touch in the composer (its card, text box, Share and back where a finger can tap them): its post's screen shows the page's card where a finger can tap it, and the card's tap opens the page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aSharedPagesCardOnItsPostScreenOpensThePage() {
        val page = backend.open(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java, Intent(BaseApplication.instance,
            com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java).putExtra("contentType", "PageDetail").putExtra("contentId", "con-2").putExtra("siteId", "sit-2"))
        val pageScreen = page.supportFragmentManager.fragments.single() as com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
        backend.until { pageScreen.result.contentId == "con-2" && pageScreen.hasNetwork }
        pageScreen.requireView().findViewById<View>(com.simpplr.cb.envestnet.R.id.rlSharePost).performClick()
        val composer = backend.open(com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity::class.java, shadowOf(page).nextStartedActivity)
        assertEquals(emptyList<String>(), StandIn.untappable(composer.window.decorView, R.id.shared_post, R.id.inputText, R.id.postButton, R.id.back_arrow, R.id.tv_mention_icon, R.id.infoicon))
        StandIn.tap(composer.inputText)
        composer.inputText.setText("Worth a read")
        StandIn.tap(composer.postButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backend.until { composer.isFinishing }
        val screen = openPost(null, "<p>Worth a read</p>")
        assertEquals("On-call handbook", screen.linkTitleView.text.toString())
        assertEquals(emptyList<String>(), StandIn.untappable(screen.requireView(), com.simpplr.cb.envestnet.R.id.shared_post))
        StandIn.tap(screen.requireView().findViewById(com.simpplr.cb.envestnet.R.id.shared_post))
        assertEquals("con-2", StandIn.started(DetailActivity_All::class.java).getStringExtra("contentId"))
    }

    /** A post with a link to a page (its author's edit) shows the page's preview on its screen, whose play button a finger can tap: it plays the link. */
    @Test
    fun aPostsLinkPreviewPlaysTheLinkFromItsPlayButton() {
        val site = okhttp3.mockwebserver.MockWebServer() // the linked page, on this machine
        site.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                okhttp3.mockwebserver.MockResponse().setBody("<html><head><title>Launch video</title></head></html>")
        }
        site.start()
        try {
            val link = site.url("/launch").toString()
            backend.post("v1/feed/fee-2", """{"listOfLinks":["$link"]}""", "PATCH")
            val screen = openPost("fee-2")
            backend.until { screen.feedItem.externalLink != null }
            assertEquals(emptyList<String>(), StandIn.untappable(screen.requireView(), com.simpplr.cb.envestnet.R.id.videoplay_button))
            StandIn.tap(screen.videoPlayButton!!)
            assertEquals(link, StandIn.started(com.oblalin.aurora.sfcore.navigation_drawer.feed.LinkVideosViewActivity::class.java).getStringExtra("url"))
        } finally {
            site.shutdown()
        }
    }

    /** Going offline and back on a post's screen, and on the Help screen, shows the offline bar, then the connected one. */
    @Test
    fun goingOfflineAndBackShowsTheOfflineBarThenTheConnectedOneOnAPostAndOnHelp() {
        val screen = openPost("fee-2")
        val help = backend.open(HelpFeedbackActivity::class.java, Intent(BaseApplication.instance, HelpFeedbackActivity::class.java))
        val helpBar = help.findViewById<android.widget.TextView>(com.simpplr.cb.envestnet.R.id.textViewOfflineText)
        StandIn.connection(true)
        StandIn.connection(false)
        assertEquals(screen.getString(com.simpplr.cb.envestnet.R.string.error_offline_message), screen.snackbarTextView.text.toString())
        assertEquals(View.VISIBLE, screen.snackbarTextView.visibility)
        assertEquals(help.getString(com.simpplr.cb.envestnet.R.string.common_offline), helpBar.text.toString())
        assertEquals(View.VISIBLE, helpBar.visibility)
        StandIn.connection(true)
        assertEquals(screen.getString(com.simpplr.cb.envestnet.R.string.common_connected), screen.snackbarTextView.text.toString())
        assertEquals(help.getString(com.simpplr.cb.envestnet.R.string.common_connected), helpBar.text.toString())
    }
}
