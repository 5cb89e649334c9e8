/*
 * Runs Robolectric tests of social campaigns against a BackendServer that each test starts, signs
 * in to and stops again. start() prepares the server, the token and LiveData, and every screen a
 * test opens goes through kept(), so stop() can close them all before StandIn is reset and the
 * server stopped. Type-1 and type-2 lists are read either through their view models, with an
 * observer that needs no lifecycle, or through a hosted fragment whose rows are laid out by hand.
 * Shares are checked twice: by the screen's result, and by reading cam-1's shareCount back from
 * the server with the token.
 */
package socialcampaign

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.LiveData
import app.dispatch3.TaskDispatcher
import app.media.StandIn
import campaignmodels.Campaign
import campaignmodels.CampaignListResponse
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.InfoCampaignActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignEditTextActivity
import android.view.View
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import livedata.LiveDataUtils
import network3.HttpSuccessResponse
import network3.ResponseHolder
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import socialviewmodels.SocialCampaignViewModel
import stubs.backend.BackendServer
import java.util.WeakHashMap

/**
 * Social campaigns (type 1), against the stand-in back end: the list through the list screen's view
 * model and loader (its rows' views need the main thread, which Retrofit's JVM callbacks are not),
 * and a share to a network through the share screen.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignJobsTest {
    /**
     * A new server for each test, made in start(); tests reach it through baseUrl().
     */
    private lateinit var server: BackendServer
    /**
     * Bearer token of the sign-in in start(); the direct OkHttp calls below send it to read or
     * change cam-1.
     */
    private lateinit var token: String

    @Before
    fun start() {
        // The server comes first because signIn needs it to get the token.
        server = BackendServer.start(0)
        // Mixpanel's crash handler ends the JVM; a crash on another thread is printed instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        token = StandIn.signIn(server)
        StandIn.liveDataOnAnyThread()
    }

    /**
     * Every controller passed through kept(), in the order the screens were opened; stop() walks
     * this list.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /** Screens opened by a test are closed after it, so none stays subscribed to the app's buses. */
    private fun <C : ActivityController<*>> kept(screen: C) = screen.also { opened += it }

    @After
    fun stop() {
        // Pause-and-stop and destroy are caught apart: a screen that was only created, as the
        // share screens are, may refuse pause or stop, and destroy is still tried; one screen's
        // failure never keeps the next one from closing.
        opened.forEach { runCatching { it.pause().stop() }; runCatching { it.destroy() } }
        // Screens close first, then StandIn is reset, then the server stops, roughly the reverse
        // of start().
        StandIn.reset()
        server.stop()
    }

    /** The campaigns of the type-1 list's first page, as its view model and loader bring them. */
    private fun firstPage(): List<Campaign> {
        // A view model made here, not by a screen; observeForever needs no lifecycle owner, so the
        // page arrives without any screen, and page stays null until it does.
        val model = SocialCampaignViewModel()
        var page: Any? = null
        @Suppress("UNCHECKED_CAST")
        (LiveDataUtils.switchMap(model.loadListInput, TaskDispatcher(model, 25)) as LiveData<Any?>).observeForever { page = it }
        // Params are an empty map; the page request rides in the body: 12 items from token "0",
        // latest first.
        model.requestData.params = WeakHashMap<Any?, Any?>()
        model.requestData.body = """{"size":12,"nextPageToken":"0","sortBy":"latest"}"""
        model.loadListInput.m(model.requestData)
        StandIn.idleUntil { page != null }
        // Unwraps holder, success response, Retrofit Response and list body in turn; an error
        // answer fails one of the casts with ClassCastException, and a missing result fails at !!.
        val body = ((page as ResponseHolder).response as HttpSuccessResponse).data as Response<*>
        return (body.body() as CampaignListResponse).result!!.listOfItems
    }

    /**
     * The server's list holds cam-1 alone, so the page's ids are exactly ["cam-1"].
     */
    @Test
    fun listTheCampaigns() = assertEquals(listOf("cam-1"), firstPage().map { it.campaignId })

    @Test
    fun viewACampaignFromTheList() {
        // single() throws unless the page has exactly one campaign; its JSON goes in as
        // "sharedData", the way the list hands it over.
        val intent = Intent(ApplicationProvider.getApplicationContext(), InfoCampaignActivity::class.java)
            .putExtra("sharedData", Gson().toJson(firstPage().single()))
        // setup() takes the screen through create, start and resume, unlike the create-only share
        // screens, before these fields are read from its views.
        val screen = kept(Robolectric.buildActivity(InfoCampaignActivity::class.java, intent)).setup().get()
        assertEquals("Careers", screen.headerTextView.text.toString())
        assertEquals(screen.getString(R.string.social_camapign_audience_all_organisation), screen.audienceTextView.text.toString())
        assertEquals("Chloe Martin", screen.authorTextView.text.toString())
        // Its day, as the back end's date (with milliseconds and zone) parses.
        assertTrue(screen.publishDateTextView.text.toString(), screen.publishDateTextView.text.matches(Regex("\\w{3} \\d{2}, \\d{4}")))
    }

    /** The type-1 share screen of cam-1, as the list opens it (the campaign as JSON). */
    private fun shareScreen(): ShareCampaignActivity {
        // Type-1 share JSON with "message" and "campaignUrl", and all three networks not yet
        // shared.
        val campaign = """{"campaignId":"cam-1","message":"Share our open roles","campaignUrl":"https://example.org/careers",
            "networks":{"facebook":{"hasShared":false},"twitter":{"hasShared":false},"linkedin":{"hasShared":false}}}"""
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShareCampaignActivity::class.java).putExtra("sharedData", campaign)
        // Not attached to a window: Retrofit's JVM callbacks (off the main thread) may then touch its views.
        return kept(Robolectric.buildActivity(ShareCampaignActivity::class.java, intent)).create().get()
    }

    @Test
    fun twitterTakesAMessageOfAtMost258Characters() {
        val screen = shareScreen()
        // 259 characters is one over the limit, so selecting Twitter is refused and the max-count
        // dialog becomes the latest alert.
        screen.campaignDescriptionText.text = "x".repeat(259)
        screen.selectTwitter()
        assertFalse(screen.isTwitterSelected)
        assertEquals(screen.getString(R.string.social_camapign_twitter_max_count_message),
            shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // 258 characters is exactly the limit and is accepted, so the boundary sits between 258
        // and 259.
        screen.campaignDescriptionText.text = "x".repeat(258)
        screen.selectTwitter()
        assertTrue(screen.isTwitterSelected)
    }

    @Test
    fun editTheMessageToShare() {
        val screen = shareScreen()
        // Tapping the text asks for the editor with a result; Robolectric only records that
        // request, so the test builds the editor itself from the recorded intent.
        screen.findViewById<View>(R.id.editTextLayout).performClick()
        val asked = shadowOf(screen).nextStartedActivityForResult
        val editor = kept(Robolectric.buildActivity(ShareCampaignEditTextActivity::class.java, asked.intent)).setup().get()
        // The editor starts with the share screen's current message, carried in that intent.
        assertEquals("Share our open roles", editor.descriptionEditText.text.toString())
        editor.descriptionEditText.setText("Come and work with us")
        // Save ends the editor with RESULT_OK and the new text in its result intent.
        editor.findViewById<View>(R.id.textViewCampaignTextSave).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // Handing that result back runs the share screen's result handling, which puts the edited
        // text in its description.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        assertEquals("Come and work with us", screen.campaignDescriptionText.text.toString())
    }

    @Test
    fun shareACampaignOnTwitter() {
        val screen = shareScreen()
        screen.selectTwitter()
        // Shares cam-1 on Twitter; the wait below ends once the screen finishes.
        screen.shareCampaignButton.performClick()
        StandIn.idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result intent tells the caller which network took the share.
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("shared_to_twitter", false))
        // Reads cam-1 from the server itself, not from the screen, with the sign-in's token.
        val kept = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "campaigns/cam-1").header("Authorization", "Bearer $token").build())
            .execute().use { JSONObject(it.body!!.string()).getJSONObject("result") }
        // One share on this test's fresh server gives a count of 1.
        assertEquals(1, kept.getInt("shareCount"))
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [testrun.MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"]) // its answer on the main thread, as on a device
    fun aCampaignOpenedByItsIdIsLoadedForSharing() {
        deeplink.CampaignInfoRequest.instance = null // the screen's shared request, made against this back end
        // As the notification list opens it (NotificationFragment.navigateToShareSocialCamapaign): by the campaign's id only.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShareCampaignActivity::class.java).putExtra("campaignId", "cam-1")
        val screen = kept(Robolectric.buildActivity(ShareCampaignActivity::class.java, intent)).create().start().get() // started: its answer is observed
        // Loaded through TaskDispatcher 24 and CallbackHandler 25, then shown for sharing.
        StandIn.idleUntil { screen.scrollView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.scrollView.visibility)
        // Only the id was passed in, so campaignData here can only have come from the loaded
        // campaign.
        assertEquals("cam-1", screen.campaignData.campaignId)
        assertEquals("Share our open roles with your network", screen.campaignDescriptionText.text.toString())
        assertEquals(View.GONE, screen.noDataLayout.visibility)
    }

    @Test
    fun listTheCampaignsOfType2() {
        // Signs in again with app type 2 before the type-2 view model is made.
        StandIn.signIn(server, appType = 2)
        val model = ry.CampaignViewModel()
        var page: Any? = null
        @Suppress("UNCHECKED_CAST")
        (u.ListUtils.switchMap(model.loadListInput, callbacks.CallbackAdapter(model, 22)) as LiveData<Any?>).observeForever { page = it }
        // Type-2 paging goes in params, not in a body: size 12, filter latest, token 0.
        model.requestState.params = WeakHashMap<String, Any>(mapOf("size" to 12, "filter" to "latest", "nextPageToken" to 0))
        model.loadListInput.m(model.requestState)
        StandIn.idleUntil { page != null }
        // The type-2 answer body is a raw Gson JsonObject, so its rows are read by name as
        // result.listOfItems.
        val response = ((page as app.network.results.ResponseWrapper<*>).response as app.network.results.CodedResponse).responseData as Response<*>
        val rows = (response.body() as com.google.gson.JsonObject).getAsJsonObject("result").getAsJsonArray("listOfItems")
        assertEquals("cam-1", rows.single().asJsonObject.get("campaignId").asString)
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [testrun.MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"]) // the list's rows are views: its answer on the main thread
    fun shareACampaignOnTwitterOfType2FromItsList() {
        StandIn.signIn(server, appType = 2)
        // The type-2 campaigns list: its row shows the message; its Share opens the type-2 share screen.
        val host = kept(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java)).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.SocialCampaignFragment()).commitNow()
        val rows = host.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // Forces a measure and a 1080×4000 layout on each call so bound rows get view holders; a
        // row counts only once its share button is there.
        val row = {
            rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
            rows.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<View>(R.id.shareCampaignButton) != null }
        }
        StandIn.idleUntil { row() != null }
        assertTrue(StandIn.texts(row()!!).contains("Share our open roles with your network"))
        row()!!.findViewById<View>(R.id.shareCampaignButton).performClick()
        // The list started the share screen for a result; the test checks it is the type-2 class
        // and builds that screen from the same intent.
        val asked = shadowOf(host).nextStartedActivityForResult.intent
        val type2 = com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity::class.java
        assertEquals(type2.name, asked.component!!.className)
        val screen = kept(Robolectric.buildActivity(type2, asked)).create().get()
        screen.selectTwitter()
        screen.shareButton.performClick()
        StandIn.idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val kept = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "campaigns/cam-1").header("Authorization", "Bearer $token").build())
            .execute().use { JSONObject(it.body!!.string()).getJSONObject("result") }
        // The type-2 share lands on the same shareCount of cam-1 on this server.
        assertEquals(1, kept.getInt("shareCount"))
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [testrun.MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"]) // the list's rows are views: its answer on the main thread
    fun aVbrickVideoLinkOfAType2CampaignOpensThePlayerOnItsUrl() {
        StandIn.signIn(server, appType = 2)
        // Patches cam-1 with a vbrick video preview before the list loads, so its row carries a
        // link; the answer's body is only closed.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "campaigns/cam-1").header("Authorization", "Bearer $token")
            .patch("""{"urlPreview":{"url":"https://video.example.org/v/1","type":"video","provider_name":"vbrick","title":"Life here"}}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val host = kept(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java)).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.SocialCampaignFragment()).commitNow()
        val rows = host.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // Lays the list out as above and yields the first row's link layout only once it is
        // visible.
        val link = {
            rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
            rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.linkLayout_campaign_parent)?.takeIf { it.visibility == View.VISIBLE }
        }
        StandIn.idleUntil { link() != null }
        link()!!.performClick()
        // The started screen gets the preview's address as its "url" extra.
        assertEquals("https://video.example.org/v/1", shadowOf(host).nextStartedActivity.getStringExtra("url"))
    }
}
