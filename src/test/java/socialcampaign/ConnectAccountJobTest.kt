package socialcampaign

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ConnectAccountsActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity as Type2Share
import testrun.MainThreadRetrofit

/** A Twitter account connected from a campaign's share screen: kept by the back end, shown as connected. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ConnectAccountJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 1)

    @Test
    fun aTwitterAccountConnectedFromTheShareScreenIsKeptAndShownConnected() {
        val campaign = """{"campaignId":"cam-1","description":"Share our open roles","url":"https://example.org/careers",
            "networks":{"twitter":{"hasShared":false}}}"""
        val share = backend.open(ShareCampaignActivity::class.java,
            Intent(BaseApplication.instance, ShareCampaignActivity::class.java).putExtra("sharedData", campaign))
        share.connectTwitterLayout.performClick()
        val asked = shadowOf(share).nextStartedActivityForResult
        val connect = backend.open(ConnectAccountsActivity::class.java, asked.intent)
        // The back end says where the network's sign-in sends the browser back to.
        backend.until { connect.redirectUri != null }
        // Twitter sends the browser back with the account's token.
        val back = Uri.parse(connect.redirectUri + "?oauth_token=tok-1&oauth_token_secret=sec-1&user_id=42&screen_name=ada")
        assertTrue(connect.webView.webViewClient.shouldOverrideUrlLoading(connect.webView, StandIn.redirect(back)))
        backend.until { connect.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(connect).resultCode)
        shadowOf(share).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(connect).resultIntent)
        assertEquals(View.VISIBLE, share.connectedTwitterLayout.visibility)
        assertEquals(View.GONE, share.connectTwitterLayout.visibility)
        assertTrue(backend.get("v1/identity/people/me").getJSONObject("result").getBoolean("hasConnectedTwitterAccount"))
    }

    /**
     * The type-2 share screen's Twitter connect: the network's sign-in page (from the back end) sends the
     * browser back to the back end's callback with the request's state and its [answer]; the web view
     * loads it (the back end keeps the account, or not), then the connect screen reads its address.
     * Returns the share screen once it has the connect screen's result.
     */
    private fun type2Connect(answer: String): Type2Share {
        StandIn.signIn(backend.server, appType = 2)
        val campaign = """{"campaignId":"cam-1","message":"Share our open roles","campaignUrl":"https://example.org/careers",
            "networks":{"twitter":{"hasShared":false}}}"""
        val share = backend.open(Type2Share::class.java, Intent(BaseApplication.instance, Type2Share::class.java).putExtra("sharedData", campaign))
        share.connectTwitterLayout.performClick()
        val asked = shadowOf(share).nextStartedActivityForResult
        val connect = backend.open(com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ConnectAccountsActivity::class.java, asked.intent)
        val view = connect.webView!!
        val page = Uri.parse(StandIn.waitFor { shadowOf(view).lastLoadedUrl })
        val back = page.getQueryParameter("redirect_uri") + "?" + answer + "&state=" + page.getQueryParameter("state")
        OkHttpClient().newCall(Request.Builder().url(back).build()).execute().use { assertTrue(it.isSuccessful) }
        view.webViewClient.onPageFinished(view, back)
        assertTrue(connect.isFinishing)
        shadowOf(share).receiveResult(asked.intent, shadowOf(connect).resultCode, shadowOf(connect).resultIntent)
        return share
    }

    private fun connected() = backend.get("v1/identity/people/me").getJSONObject("result").getBoolean("hasConnectedTwitterAccount")

    @Test
    fun aTwitterAccountConnectedFromTheType2ShareScreenIsKeptAndShownConnected() {
        val share = type2Connect("oauth_token=tok-1&oauth_verifier=ver-1")
        assertEquals(View.VISIBLE, share.connectedTwitterLayout.visibility)
        assertEquals(View.GONE, share.connectTwitterLayout.visibility)
        assertTrue(connected())
    }

    @Test
    fun aTwitterSignInRefusedOnTheType2ShareScreenShowsTheNetworksMessage() {
        val share = type2Connect("error_code=access_denied&error_desc=The+user+denied+access")
        // Still to connect; the network's reason is shown.
        assertEquals(View.VISIBLE, share.connectTwitterLayout.visibility)
        assertTrue("The user denied access" in StandIn.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertFalse(connected())
    }
}
