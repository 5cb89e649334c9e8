/*
 * Drives ProfileFragmentNew, opened inside DetailActivity_All for one people id, against the
 * backend the rule starts, and checks both what the screen shows and what its actions store. Each
 * test first seeds or patches backend records, then opens the screen through open and waits with
 * backend.until for the part of userMergedResult it needs. It then taps views and reads the
 * outcome from the screen or from the backend's stored person. Sub-screens (show all, expertise,
 * org chart) are found as the single fragment of their type in the profile's parent fragment
 * manager once the main looper is idled. Dialogs and sheets come from ShadowDialog's latest
 * dialog, so each is read right after the tap that opens it.
 */
package app.profile

import android.view.View
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import android.graphics.drawable.BitmapDrawable
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfilePublishedContent
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.google.android.material.bottomsheet.BottomSheetDialog
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import app.context.BaseApplication
import com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment
import app.logging.PrimarySource
import feed.event.FavouriteEvent
import io.reactivex.subjects.PublishSubject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testrun.MainThreadRetrofit

/** Open a colleague's profile screen (type 1) as a tap on their name opens it (ProfileLauncher). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ProfileScreenJobTest {
    /**
     * JUnit makes a new instance of the class, and so of this rule, for every test.
     */
    @get:Rule
    val backend = StandIn.Backend()

    /**
     * single() fails the test when the activity holds no ProfileFragmentNew or more than one, so a
     * test never acts on the wrong fragment.
     */
    private fun open(peopleId: String) = backend.profile(DetailActivity_All::class.java, peopleId).filterIsInstance<ProfileFragmentNew>().single()

    @Test
    fun theProfileShowsThePersonTheirAboutExpertiseManagerAndContents() {
        val screen = open("usr-2")
        val shown = { screen.userMergedResult }
        // The three parts of the merged result arrive separately; waiting for all of them keeps
        // the assertions below from reading a null part.
        backend.until { shown()?.contentResult != null && shown()?.orgChartResult != null && shown()?.userEndrosementResult != null }
        assertEquals("Ben Okafor", screen.titleTextView!!.text.toString())
        assertEquals("Product Designer in Design.", screen.aboutTextView!!.text.toString())
        assertEquals(listOf("UX research"), screen.userMergedResult!!.userEndrosementResult.result.map { it.topic.name })
        // In the org chart result, the parent entry is the manager, so Ben's manager is Ada here.
        assertEquals("Ada Lovelace", screen.userMergedResult!!.orgChartResult.result.parent!!.person.user.name)
        assertEquals(listOf("Team day photos"), screen.userMergedResult!!.contentResult.result.listOfItem.map { it.title })
    }

    @Test
    fun showAllListsEveryContentThePersonPublished() {
        // Ben has published four more pages (five in all: more than the profile shows).
        for (i in 1..4) backend.post("contents", """{"type":"page","contentType":"page","title":"Note $i","siteId":"sit-1","site":{"id":"sit-1","name":"Company news"},"status":"published","isPublished":true,"authorId":"usr-2","publishAt":"2026-12-0${i}T09:00:00Z"}""")
        val screen = open("usr-2")
        backend.until { screen.userMergedResult?.contentResult != null }
        assertEquals(View.VISIBLE, screen.showAllContentLayout!!.visibility)
        screen.showAllContentTextView!!.performClick()
        ShadowLooper.idleMainLooper()
        val all = screen.parentFragmentManager.fragments.filterIsInstance<ProfilePublishedContent>().single()
        val list = all.binding!!.recyclerView
        // Rows are only created by a layout pass, which nothing runs in this test; the 8000-pixel
        // height leaves room for all five rows to be bound.
        list.measure(0, 0); list.layout(0, 0, 1080, 8000)
        val titles = (0 until list.childCount).flatMap { StandIn.texts(list.getChildAt(it)) }
        // The adapter's count covers every item, bound or not, so it is checked apart from the
        // titles read from the laid-out rows.
        assertEquals(5, list.adapter!!.itemCount)
        // The message is the titles actually found, so a failure shows what the list held.
        assertTrue(titles.toString(), titles.containsAll(listOf("Team day photos", "Note 1", "Note 2", "Note 3", "Note 4")))
    }

    @Test
    fun showAllLoadsTheNextContentsAtTheEndOfItsList() {
        // Ben has published 17 more pages (18 in all): show all opens with a page of 16, the end of its list brings 2 more.
        for (i in 1..17) backend.post("contents", """{"type":"page","contentType":"page","title":"Note $i","siteId":"sit-1","site":{"id":"sit-1","name":"Company news"},"status":"published","isPublished":true,"authorId":"usr-2","publishAt":"2026-11-${10 + i}T09:00:00Z"}""")
        val screen = open("usr-2")
        backend.until { screen.userMergedResult?.contentResult != null }
        screen.showAllContentTextView!!.performClick()
        ShadowLooper.idleMainLooper()
        val all = screen.parentFragmentManager.fragments.filterIsInstance<ProfilePublishedContent>().single()
        val list = all.binding!!.recyclerView
        // Only the first page of 16 of Ben's 18 contents is loaded when show all opens.
        assertEquals(16, list.adapter!!.itemCount)
        // To the last row, and a scroll that settles there: the next page (TaskDispatcher 17, CallbackHandler 18).
        list.scrollToPosition(15)
        // Jumping to row 15 alone is not a scroll gesture; the small smooth scroll makes the list
        // scroll and come to rest at its end.
        list.smoothScrollBy(0, 10)
        // The main looper is paused, so the smooth scroll's frames only run when it is advanced;
        // one second lets the scroll finish.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Waiting for pendingLoad to clear as well as for 18 items makes sure the second page is
        // fully applied before its titles are read.
        backend.until { list.adapter!!.itemCount == 18 && !all.pendingLoad }
        // Titles are read from the fragment's own list, which holds every item, not only the rows
        // on screen.
        val titles = all.publishedContentList!!.map { (it as app.content.ContentItem).title }
        assertEquals(((1..17).map { "Note $it" } + "Team day photos").sorted(), titles.sorted())
        // After the second page (16 + 2 = 18 items) the fragment's token is 0.
        assertEquals(0, all.nextPageToken)
    }

    @Test
    fun pullingShowAllDownReloadsItWithWhatWasPublishedSince() {
        // Show all is offered past four contents: Ben gets four more pages (five in all).
        for (i in 1..4) backend.post("contents", """{"type":"page","contentType":"page","title":"Note $i","siteId":"sit-1","site":{"id":"sit-1","name":"Company news"},"status":"published","isPublished":true,"authorId":"usr-2","publishAt":"2026-11-${10 + i}T09:00:00Z"}""")
        val screen = open("usr-2")
        backend.until { screen.userMergedResult?.contentResult != null }
        screen.showAllContentTextView!!.performClick()
        ShadowLooper.idleMainLooper()
        val all = screen.parentFragmentManager.fragments.filterIsInstance<ProfilePublishedContent>().single()
        // The first load holds the five contents posted so far.
        backend.until { all.adapter!!.itemCount == 5 }
        // This page is posted after the list has loaded, so it can only appear through a reload.
        backend.post("contents", """{"type":"page","contentType":"page","title":"Fresh note","siteId":"sit-1","site":{"id":"sit-1","name":"Company news"},"status":"published","isPublished":true,"authorId":"usr-2","publishAt":"2026-12-01T09:00:00Z"}""")
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection lets the test call onRefresh directly, as a finished pull would, without
        // faking a touch drag.
        val pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(all.binding!!.swipeRefresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Six items: the five already shown plus the freshly posted page.
        backend.until { all.adapter!!.itemCount == 6 }
        // Both sides are sorted because only the contents are checked, not their order.
        assertEquals(((1..4).map { "Note $it" } + "Fresh note" + "Team day photos").sorted(), all.publishedContentList!!.map { (it as app.content.ContentItem).title }.sorted())
    }

    @Test
    fun theEndorsementLineOpensThePersonsExpertiseWhereATapEndorsesItAndAnotherTakesItBack() {
        val screen = open("usr-2")
        backend.until { screen.userMergedResult?.userEndrosementResult != null }
        screen.endorseTextView!!.performClick()
        ShadowLooper.idleMainLooper()
        val expertise = screen.parentFragmentManager.fragments.filterIsInstance<ProfileExpertiseFragment>().single()
        // The holder is looked up again on each call, since a tap can make the adapter rebind the
        // row.
        val row = { expertise.recyclerView!!.findViewHolderForAdapterPosition(0) as ProfileExpertiseViewHolder }
        assertEquals("UX research", row().topicText!!.text.toString())
        assertEquals(1, expertise.recyclerView!!.adapter!!.itemCount)
        // The backend keeps endorsers under endorsedBy, keyed by expertise id, as an array of user
        // ids; the lambda gives null when either level is missing.
        val endorsers = { backend.get("people/usr-2").getJSONObject("result").optJSONObject("endorsedBy")?.optJSONArray("exp-3")?.toString() }
        row().likeIcon!!.performClick()
        // The signed-in user is usr-1, so the first tap adds exactly that id.
        backend.until { endorsers() == """["usr-1"]""" }
        assertEquals("""["usr-1"]""", endorsers())
        // The row's count follows the single endorsement.
        assertEquals("1", row().countText!!.text.toString())
        row().likeIcon!!.performClick()
        // The second tap removes usr-1, leaving an empty array rather than no entry.
        backend.until { endorsers() == "[]" }
        assertEquals("[]", endorsers())
    }

    @Test
    fun theFollowButtonFollowsThePersonAndTakesItBack() {
        StandIn.online()
        val screen = open("usr-2")
        backend.until { screen.userMergedResult?.userInfoResult != null }
        val button = screen.followButton!!
        // The button's tag holds its state, "follow" or "following", so the test reads it rather
        // than the button's text.
        assertEquals("follow", button.tag)
        // Followers are stored as a JSON array of user ids on the followed person's record.
        val followers = { backend.get("people/usr-2").getJSONObject("result").getJSONArray("followers").toString() }
        button.performClick()
        backend.until { followers() == """["usr-1"]""" }
        assertEquals("""["usr-1"]""", followers())
        assertEquals("following", button.tag)
        button.performClick()
        backend.until { followers() == "[]" }
        assertEquals("[]", followers())
        assertEquals("follow", button.tag)
    }

    /** The options sheet's favourite, as the three dots open it. */
    private fun favourite(screen: ProfileFragmentNew) {
        // The sheet the three dots open is then the latest dialog, so its favourite entry is
        // looked up straight after the tap.
        screen.threeDotsButton!!.performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.favoriteOption)!!.performClick()
    }

    @Test
    fun theOptionsSheetFavouritesThePerson() {
        StandIn.online()
        val screen = open("usr-3")
        backend.until { screen.userMergedResult?.userInfoResult != null }
        favourite(screen)
        // The backend's flag is awaited first; the screen's own flag is then checked separately.
        backend.until { backend.get("people/usr-3").getJSONObject("result").getBoolean("isFavorited") }
        assertTrue(backend.get("people/usr-3").getJSONObject("result").getBoolean("isFavorited"))
        assertTrue(screen.isFavorited)
    }

    @Test
    fun aRefusedFollowOrFavouriteLeavesTheProfileUpAndTakesTheStarBack() {
        StandIn.online()
        val screen = open("usr-3")
        backend.until { screen.userMergedResult?.userInfoResult != null }
        val told = ArrayList<FavouriteEvent>() // what the profile tells the other screens
        // The subscription is made before any action because a PublishSubject replays nothing to
        // late subscribers; only FavouriteEvents are kept.
        val watching = (PrimarySource.getInstance().target as PublishSubject<Any>).subscribe { if (it is FavouriteEvent) told.add(it) }
        // The session ends at the back end: the profile's requests are refused (401).
        OkHttpClient().newCall(Request.Builder().url(backend.server.baseUrl() + "services/oauth2/revoke")
            .post(FormBody.Builder().add("token", backend.token).build()).build()).execute().close()
        // The refused follow is awaited as the first event.
        screen.followButton!!.performClick()
        backend.until { told.size == 1 }
        favourite(screen)
        // Three events in all: one from the follow, then two from the favourite, which drop(1)
        // below leaves.
        backend.until { told.size == 3 }
        watching.dispose()
        assertEquals(listOf(true, false), told.drop(1).map { it.isFavourite }) // shown at once, then taken back
        assertFalse(screen.isFavorited)
        // isAdded still true means the refusal did not close the profile.
        assertTrue(screen.isAdded)
    }

    @Test
    fun viewInOrgChartShowsThePersonWithTheirManager() {
        StandIn.online()
        // The org shows org charts (as its config sync stores it).
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("isOrgChartEnabled", true).commit()
        val screen = open("usr-2")
        backend.until { screen.userMergedResult?.orgChartResult != null }
        screen.viewOrgChartLayout!!.performClick()
        ShadowLooper.idleMainLooper()
        val chart = screen.parentFragmentManager.fragments.filterIsInstance<OrgChartFragment>().single().requireView()
        // Each card is found by its id and its person's name read from the name view inside it.
        val name = { card: Int -> chart.findViewById<View>(card).findViewById<TextView>(R.id.orgChartPersonName).text.toString() }
        // Both cards fill in asynchronously, so the test waits until neither name is empty.
        backend.until { name(R.id.orgChartSelected).isNotEmpty() && name(R.id.orgChartManager).isNotEmpty() }
        assertEquals("Ben Okafor", name(R.id.orgChartSelected))
        assertEquals("Ada Lovelace", name(R.id.orgChartManager))
        // The manager's card offers her profile (ClickHandler 19), the user's own.
        chart.findViewById<View>(R.id.orgChartManager).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.orgChartViewProfile).performClick()
        // The manager is Ada, the signed-in user, so her profile opens as SelfProfile.
        assertEquals("SelfProfile", StandIn.started(DetailActivity_All::class.java).getStringExtra("contentType"))
    }

    @Test
    fun thePhotoOpensFullScreen() {
        // Ben's photo, uploaded earlier: its file's content link.
        val photo = backend.server.baseUrl() + "services/data/v43.0/connect/files/" + backend.picture() + "/content"
        // Ben's record now points his photo at the uploaded file.
        backend.post("people/usr-2", """{"profileImageUrl":"$photo"}""", "PATCH")
        val screen = open("usr-2")
        backend.until { screen.userMergedResult?.userInfoResult != null }
        screen.peopleProfilePic!!.performClick()
        val viewer = backend.open(ProfileImageFullScreenActivity::class.java, StandIn.started(ProfileImageFullScreenActivity::class.java))
        assertEquals(photo, viewer.intent.getStringExtra("imageUrl"))
        // Waits until the viewer holds the decoded 40-pixel-wide bitmap; any earlier drawable is
        // ignored.
        val shown = StandIn.waitFor { (viewer.circularImage!!.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width == 40 } }
        assertEquals(30, shown.height)
        // The progress bar is hidden once the picture has loaded.
        assertEquals(View.GONE, viewer.progressBar!!.visibility)
    }

    @Test
    fun aClosedFullScreenPhotoLeavesNoImageLoaderThreads() {
        val photo = backend.server.baseUrl() + "services/data/v43.0/connect/files/" + backend.picture() + "/content"
        backend.post("people/usr-2", """{"profileImageUrl":"$photo"}""", "PATCH")
        val screen = open("usr-2")
        backend.until { screen.userMergedResult?.userInfoResult != null }
        // Image loader threads are counted by their name prefix across all live threads.
        val loaders = { Thread.getAllStackTraces().keys.count { it.name.startsWith("Picasso-Dispatcher") } }
        // The viewer is opened and fully destroyed twice; after each round the number of loader
        // threads is recorded.
        val left = (1..2).map {
            screen.peopleProfilePic!!.performClick()
            org.robolectric.Robolectric.buildActivity(ProfileImageFullScreenActivity::class.java, StandIn.started(ProfileImageFullScreenActivity::class.java)).setup().pause().stop().destroy()
            loaders()
        }
        // Threads may take a moment to end, so the test waits until the count is no higher than
        // after the first round; a second viewer must not leave more behind.
        backend.until { loaders() <= left[0] }
        assertTrue(loaders() <= left[0])
    }

    @Test
    fun theCoverOpensFullScreenFromTheOrgsSecureAddress() {
        val cover = backend.picture()
        backend.post("people/usr-2", """{"coverImageFile":{"id":"$cover"}}""", "PATCH")
        val screen = open("usr-2")
        // The cover only takes a click listener once the profile has its cover, so that is what
        // the test waits for.
        backend.until { screen.coverImageView!!.hasOnClickListeners() }
        screen.coverImageView!!.performClick()
        val viewer = backend.open(ProfileImageFullScreenActivity::class.java, StandIn.started(ProfileImageFullScreenActivity::class.java))
        // The file's content link on the org's instance, asked over https (the stand-in answers http only: no picture).
        val address = backend.server.baseUrl().replace("http:", "https:") + "services/data/v43.0/connect/files/$cover/content"
        assertEquals(address, viewer.intent.getStringExtra("imageUrl"))
        // The cover shows in the full-screen image view, not in the circular one used for the
        // photo.
        assertEquals(View.VISIBLE, viewer.fullScreenImage!!.visibility)
        assertEquals(View.GONE, viewer.circularImage!!.visibility)
    }

    @Test
    fun aPictureFromTheGalleryBecomesTheUsersCover() {
        val screen = open("usr-1") // Ada's own
        backend.until { screen.userMergedResult != null }
        screen.requireView().findViewById<View>(R.id.profileCoverAddButton).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 1, 1L) // the gallery
        val picked = java.io.File(screen.requireContext().cacheDir, "beach.png")
        // A real 40 by 30 PNG is written to the cache directory, so the screen has a readable
        // picture to shrink and upload.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picked)
        val activity = screen.requireActivity()
        // The picker intent the screen launched for a result; the result below is returned against
        // it.
        val asked = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult
        // RESULT_OK with the file's URI as data stands for the user picking that picture.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(asked.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(picked)))
        // Shrunk, uploaded (CallbackHandler 20) and set as the cover (19): the profile keeps the new file.
        val cover = { backend.get("people/usr-1").getJSONObject("result").optJSONObject("coverImageFile")?.optString("id") }
        // The screen's cover id is empty until the upload and the cover update have both
        // completed.
        backend.until { screen.coverImageId.isNotEmpty() }
        // The id the screen keeps must be the one the backend stored on Ada's record.
        assertEquals(cover(), screen.coverImageId)
    }

    @Test
    fun theUserEditsTheirAbout() {
        val screen = open("usr-1") // Ada's own
        backend.until { screen.userMergedResult != null }
        screen.requireView().findViewById<View>(R.id.edit_about_layout).performClick()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        (org.robolectric.Shadows.shadowOf(dialog).view as android.widget.EditText).setText("Writes the first programs.")
        // The positive button saves; the text is not sent until it is tapped.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Saved through the about-me request (CallbackHandler 13), then shown.
        backend.until { screen.aboutTextView!!.text.toString() == "Writes the first programs." }
        // The backend's stored about must match what the screen shows.
        assertEquals("Writes the first programs.", backend.get("people/usr-1").getJSONObject("result").getString("about"))
    }

    @Test
    fun anUnknownPersonShowsTheNoDataView() {
        // No person has this id, so the profile's requests find nothing.
        val screen = open("usr-404")
        val noData = screen.requireView().findViewById<View>(R.id.rLayoutNodataAvailable)
        backend.until { noData.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, noData.visibility)
        // The scroll view holding the profile stays hidden while the no-data view shows.
        assertEquals(View.GONE, screen.scrollView!!.visibility)
    }
}
