/*
 * Lets the user link a Twitter or LinkedIn account, or opens a Facebook share page, depending on
 * the shareTo extra it is launched with. onCreate shows the matching panel. For Twitter and
 * LinkedIn it also sends a connect request tagged with the current time and observes
 * repository-backed view models through ListUtils.switchMap. The static handleOAuthResult takes a
 * redirect URL and reads it against the shareStartTime and share flags that onCreate set, so
 * onCreate must run first. It then finishes with RESULT_OK, or with the cancelled code plus error
 * extras.
 */
package com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign

import app.util.CommonUtils
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.appcompat.app.f
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import dv.ConnectObserver
import callbacks.CallbackAdapter
import app.viewmodel.RepositoryViewModelFactory
import app.ui.AppUtils
import app.ui.ShareUrls
import ry.ConnectAppViewModel
import ry.LinkedinAccessTokenViewModel
import ry.SaveAppTokenViewModel
import u.ListUtils
import app.webview2.WebClientHandler

class ConnectAccountsActivity : BaseActivity() {
    var twitterLayout: RelativeLayout? = null
    var facebookLayout: RelativeLayout? = null
    var linkedinLayout: RelativeLayout? = null
    var webView: WebView? = null
    var connectAppViewModel: ConnectAppViewModel? = null
    var connectAppObserver: ConnectObserver? = null
    var linkedinObserver: ConnectObserver? = null
    var saveTokenObserver: ConnectObserver? = null
    /**
     * At most one of these flags is set, in onCreate, from the shareTo extra; handleOAuthResult
     * reads only the Twitter and LinkedIn flags to pick the panel to show before finishing.
     */
    var isFacebookShare = false
    var isTwitterShare = false
    var isLinkedinShare = false
    /**
     * Millisecond timestamp taken when a Twitter or LinkedIn connection starts; it is sent with
     * connectApp and must come back as the state query parameter, compared as decimal text, so
     * shareStartTime 1234567 matches only state=1234567.
     */
    var shareStartTime: Long = 0
    val linkedinCallbackPath = "/v1/account/oauth/callback/mobile/linkedin"
    val twitterCallbackPath = "/v1/account/oauth/callback/mobile/twitter"
    /**
     * Back reports RESULT_FAILED with isBackPress set to Yes, so the caller can tell a back press
     * apart from an OAuth failure, which instead carries error_code and error_desc extras.
     */
    override fun onBackPressed() {
        val intent = intent
        intent.putExtra("isBackPress", "Yes")
        setResult(RESULT_FAILED, intent)
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_webview)
        if (AppUtils.isTablet()) {
            AppUtils.setVisibilityForTablet(this, findViewById<View>(R.id.top_padding_tablet))
        }
        facebookLayout = findViewById(R.id.facebook_layout)
        twitterLayout = findViewById(R.id.twitter_layout)
        linkedinLayout = findViewById(R.id.linkedin_layout)
        webView = findViewById(R.id.webview)
        webView!!.setWebViewClient(WebClientHandler(this, 15))
        // The shareTo extra must be present; its value picks the branch case-insensitively, and a
        // value matching none of the three leaves the panels as laid out and only wires the
        // save-token observer below.
        if (intent.getExtras()!!.getString("shareTo")!!.equals("facebook", ignoreCase = true)) {
            isFacebookShare = true
            facebookLayout!!.setVisibility(View.VISIBLE)
            twitterLayout!!.setVisibility(View.GONE)
            linkedinLayout!!.setVisibility(View.GONE)
            webView!!.setVisibility(View.GONE)
            twitterLayout!!.setVisibility(View.GONE)
            linkedinLayout!!.setVisibility(View.GONE)
            facebookLayout!!.setVisibility(View.VISIBLE)
            e_2.r()
            // The URL is the configured Facebook base, a value from e_2, a fixed popup display
            // parameter and the shareUrl extra appended as given; AppUtils.blankIfLocalFile is
            // applied to the joined string before it is loaded.
            val shareBaseUrl = ShareUrls.facebookShareUrl + e_2.m() + "&display=popup&redirect_uri=&"
            webView!!.loadUrl(
                AppUtils.blankIfLocalFile(
                    CommonUtils.newBuilderWith(shareBaseUrl).append(
                        intent.getExtras()!!
                            .getString("shareUrl")
                    ).toString()
                )
            )
        } else if (intent.getExtras()!!.getString("shareTo")!!.equals("twitter", ignoreCase = true)) {
            webView!!.getSettings().setJavaScriptEnabled(true)
            // Must run before connectApp below, because it is what creates connectAppViewModel;
            // the non-null assertion there would throw otherwise.
            setupConnectAppObserver()
            isTwitterShare = true
            // Recorded before the request so that the value sent is the same one handleOAuthResult
            // later compares with the state parameter.
            shareStartTime = System.currentTimeMillis()
            facebookLayout!!.setVisibility(View.GONE)
            twitterLayout!!.setVisibility(View.VISIBLE)
            linkedinLayout!!.setVisibility(View.GONE)
            webView!!.setVisibility(View.GONE)
            connectAppViewModel!!.connectApp(shareStartTime, "twitter")
        } else if (intent.getExtras()!!.getString("shareTo")!!.equals("linkedin", ignoreCase = true)) {
            webView!!.getSettings().setJavaScriptEnabled(true)
            setupConnectAppObserver()
            isLinkedinShare = true
            shareStartTime = System.currentTimeMillis()
            facebookLayout!!.setVisibility(View.GONE)
            twitterLayout!!.setVisibility(View.GONE)
            linkedinLayout!!.setVisibility(View.VISIBLE)
            webView!!.setVisibility(View.GONE)
            connectAppViewModel!!.connectApp(shareStartTime, "linkedin")

            // LinkedIn
            val linkedinViewModel = f(
                viewModelStore,
                RepositoryViewModelFactory("linkedinAccessTokenGetRepository", 2)
            ).B(LinkedinAccessTokenViewModel::class.java)
            // Only LinkedIn also wires an access-token view model; as with the other pipelines its
            // input goes through ListUtils.switchMap and the resulting stream is observed for this
            // activity's lifecycle.
            linkedinObserver = ConnectObserver(this, 1)
            val linkedinData = ListUtils.switchMap(
                linkedinViewModel.loadListInput,
                CallbackAdapter(linkedinViewModel, 19)
            )
            linkedinData.observe(this@ConnectAccountsActivity, linkedinObserver!!)
        }

        // Save
        val saveAppTokenViewModel = f(
            viewModelStore,
            RepositoryViewModelFactory("saveAppTokenRepository", 2)
        ).B(SaveAppTokenViewModel::class.java)
        // Wired for every shareTo value, Facebook included, so save-token results always have an
        // observer.
        saveTokenObserver = ConnectObserver(this, 2)
        val saveTokenData = ListUtils.switchMap(
            saveAppTokenViewModel.loadListInput,
            CallbackAdapter(saveAppTokenViewModel, 20)
        )
        saveTokenData.observe(this, saveTokenObserver!!)
    }

    /**
     * Stops the web view's current load, hides it and swaps the Twitter panel for the LinkedIn
     * one; the Facebook panel is left untouched.
     */
    fun showLinkedInLayout() {
        webView!!.stopLoading()
        webView!!.loadUrl("")
        webView!!.setVisibility(View.GONE)
        twitterLayout!!.setVisibility(View.GONE)
        linkedinLayout!!.setVisibility(View.VISIBLE)
    }

    /**
     * Creates the connect-app view model through the repository factory and observes its
     * switch-mapped input; onCreate calls this only for Twitter and LinkedIn, so
     * connectAppViewModel stays null for Facebook.
     */
    fun setupConnectAppObserver() {
        connectAppViewModel = f(
            viewModelStore,
            RepositoryViewModelFactory("connectAppRepository", 2)
        ).B(ConnectAppViewModel::class.java)
        connectAppObserver = ConnectObserver(this, 0)
        val value = ListUtils.switchMap(
            connectAppViewModel!!.loadListInput,
            CallbackAdapter(connectAppViewModel!!, 18)
        )
        value.observe(this@ConnectAccountsActivity, connectAppObserver!!)
    }

    /**
     * Same steps as showLinkedInLayout, with the Twitter panel left visible instead.
     */
    fun showTwitterLayout() {
        webView!!.stopLoading()
        webView!!.loadUrl("")
        webView!!.setVisibility(View.GONE)
        twitterLayout!!.setVisibility(View.VISIBLE)
        linkedinLayout!!.setVisibility(View.GONE)
    }

    companion object {
        /**
         * Equal to Activity.RESULT_CANCELED, so callers receive both failures and back presses as
         * a cancelled result.
         */
        const val RESULT_FAILED = Activity.RESULT_CANCELED

        /**
         * Picks the outcome by substring checks on the URL, in order: error keys, then state, then
         * neither. Example: with shareStartTime 1234567, a URL carrying state=1234567 finishes
         * with RESULT_OK, while state=999 reaches the failure block at the end with empty error
         * extras.
         */
        @JvmStatic
        fun handleOAuthResult(
            activity: ConnectAccountsActivity,
            url: String
        ) {
            var errorCode: String? = ""
            var errorDescription: String? = ""
            // An error URL shows both panels in turn, leaving Twitter visible, then falls through
            // to the failure block below; a missing parameter yields null, while a parse exception
            // keeps the empty default.
            if (url.contains("error_code") || url.contains("error_desc")) {
                try {
                    errorCode = Uri.parse(url).getQueryParameter("error_code")
                } catch (ignored: RuntimeException) {
                }
                try {
                    errorDescription = Uri.parse(url).getQueryParameter("error_desc")
                } catch (ignored: RuntimeException) {
                }
                activity.showLinkedInLayout()
                activity.showTwitterLayout()
            } else if (url.contains("state")) {
                var shareStartTime: String? = ""
                try {
                    shareStartTime = Uri.parse(url).getQueryParameter("state")
                } catch (ignored: RuntimeException) {
                }
                // The state parameter echoes the timestamp sent when the connection was requested
                if (shareStartTime == activity.shareStartTime.toString()) {
                    // A matching state shows the network's own panel, then finishes with RESULT_OK
                    // and the unchanged launch intent; a mismatched state skips this and falls
                    // through to the failure block.
                    if (activity.isLinkedinShare) {
                        activity.showLinkedInLayout()
                    } else if (activity.isTwitterShare) {
                        activity.showTwitterLayout()
                    }
                    activity.setResult(Activity.RESULT_OK, activity.intent)
                    activity.finish()
                    return
                }
            } else {
                // A URL with neither an error key nor state fails at once, with both error extras
                // still empty.
                val intent = activity.intent
                intent.putExtra("error_code", errorCode)
                intent.putExtra("error_desc", errorDescription)
                activity.setResult(RESULT_FAILED, intent)
                activity.finish()
                return
            }
            // Reached from the error branch and from a mismatched state, each finishing with
            // RESULT_FAILED.
            val intent = activity.intent
            intent.putExtra("error_code", errorCode)
            intent.putExtra("error_desc", errorDescription)
            activity.setResult(RESULT_FAILED, intent)
            activity.finish()
        }
    }
}
