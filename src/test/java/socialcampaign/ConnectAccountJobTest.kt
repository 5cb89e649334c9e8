package socialcampaign

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ConnectAccountsActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** A Twitter account connected from a campaign's share screen: kept by the back end, shown as connected. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ConnectAccountJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 1)
    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun stop() = opened.forEach { runCatching { it.pause().stop().destroy() } }

    @Test
    fun aTwitterAccountConnectedFromTheShareScreenIsKeptAndShownConnected() {
        val campaign = """{"campaignId":"cam-1","description":"Share our open roles","url":"https://example.org/careers",
            "networks":{"twitter":{"hasShared":false}}}"""
        val share = Robolectric.buildActivity(ShareCampaignActivity::class.java,
            Intent(BaseApplication.instance, ShareCampaignActivity::class.java).putExtra("sharedData", campaign)).also { opened += it }.setup().get()
        share.connectTwitterLayout.performClick()
        val asked = shadowOf(share).nextStartedActivityForResult
        val connect = Robolectric.buildActivity(ConnectAccountsActivity::class.java, asked.intent).also { opened += it }.setup().get()
        // The back end says where the network's sign-in sends the browser back to.
        backend.until { connect.redirectUri != null }
        // Twitter sends the browser back with the account's token.
        val back = Uri.parse(connect.redirectUri + "?oauth_token=tok-1&oauth_token_secret=sec-1&user_id=42&screen_name=ada")
        assertTrue(connect.webView.webViewClient.shouldOverrideUrlLoading(connect.webView, object : WebResourceRequest {
            override fun getUrl() = back
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        backend.until { connect.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(connect).resultCode)
        shadowOf(share).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(connect).resultIntent)
        assertEquals(View.VISIBLE, share.connectedTwitterLayout.visibility)
        assertEquals(View.GONE, share.connectTwitterLayout.visibility)
        assertTrue(backend.get("v1/identity/people/me").getJSONObject("result").getBoolean("hasConnectedTwitterAccount"))
    }

    @Test
    fun aTwitterAccountConnectedFromTheType2ShareScreenIsShownConnected() {
        StandIn.signIn(backend.server, appType = 2)
        val campaign = """{"campaignId":"cam-1","message":"Share our open roles","campaignUrl":"https://example.org/careers",
            "networks":{"twitter":{"hasShared":false}}}"""
        val type2 = com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity::class.java
        val share = Robolectric.buildActivity(type2, Intent(BaseApplication.instance, type2).putExtra("sharedData", campaign)).also { opened += it }.setup().get()
        share.connectTwitterLayout.performClick()
        // The type-2 connect screen ends its sign-in with RESULT_OK (the network's sign-in is not stood in for).
        val asked = shadowOf(share).nextStartedActivityForResult
        shadowOf(share).receiveResult(asked.intent, Activity.RESULT_OK, asked.intent)
        assertEquals(View.VISIBLE, share.connectedTwitterLayout.visibility)
        assertEquals(View.GONE, share.connectTwitterLayout.visibility)
    }
}
