/*
 * Opens a share or connect screen for one social network, chosen by the "shareTo" intent extra.
 * Facebook loads a share URL in the web view, while Twitter, LinkedIn and SharePoint request
 * connect-app data through ConnectAppViewModel. Each branch sets which network layout is visible
 * and sets one of the four selected flags. LinkedIn and SharePoint also get their own view model
 * and observer, and every path ends by wiring the save-app-token view model. observeConnectApp
 * must run before showNetwork or connectApp, because both read the lateinit connectAppViewModel
 * that it assigns.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import app.ui.AppUtils
import app.ui.ShareUrls
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import app.favourites.listeners.FileListObserver
import livedata.LiveDataUtils
import app.dispatch3.TaskDispatcher
import app.config2.AppPreferences
import sharepoint.SharePointViewModel
import app.social.campaign.ConnectAccountsObserver
import socialviewmodels.ConnectAccountsViewModel
import socialviewmodels.ConnectAppViewModel
import socialviewmodels.LinkedinAccessTokenViewModel
import socialviewmodels.SocialAccountViewModel
import app.viewmodel.RepositoryViewModelFactory
import app.webview2.WebClientHandler

open class ConnectAccountsActivity : BaseActivity() {

    lateinit var webView: WebView
    lateinit var facebookLayout: RelativeLayout
    lateinit var twitterLayout: RelativeLayout
    lateinit var linkedinLayout: RelativeLayout
    lateinit var sharePointLayout: RelativeLayout
    lateinit var shareMessage: String

    lateinit var linkedinViewModel: LinkedinAccessTokenViewModel
    lateinit var socialAccountViewModel: SocialAccountViewModel
    lateinit var sharePointViewModel: SharePointViewModel
    lateinit var connectAppViewModel: ConnectAppViewModel
    lateinit var saveAppTokenViewModel: ConnectAccountsViewModel

    lateinit var saveAppTokenObserver: ConnectAccountsObserver
    lateinit var connectAppObserver: ConnectAccountsObserver
    lateinit var linkedinObserver: ConnectAccountsObserver
    lateinit var sharePointObserver: ConnectAccountsObserver

    /**
     * Only the flag for the network matched in onCreate becomes true; the other three stay false.
     */
    var facebookSelected = false
    var twitterSelected = false
    var linkedinSelected = false
    var sharePointSelected = false

    /** The network's OAuth client and redirect URI, from the connect-app answer. */
    var clientId: String? = null
    var clientSecret: String? = null
    var redirectUri: String? = null

    /**
     * Lateinit and not assigned in onCreate, so reading either one before other code sets it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pendingToken: String
    lateinit var pendingUrl: String

    /**
     * Final, so subclasses of this open class cannot replace this setup. An intent without extras
     * or without "shareTo" throws NullPointerException at the first branch test. The network names
     * are compared ignoring case. A value that matches none of the four leaves the layouts as
     * inflated, and only the save-app-token wiring at the end runs.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_activity_share_webview)
        if (AppUtils.isTablet()) {
            AppUtils.setVisibilityForTablet(
                this@ConnectAccountsActivity,
                findViewById(R.id.top_padding_tablet)
            )
        }

        facebookLayout = findViewById(R.id.facebook_layout)
        twitterLayout = findViewById(R.id.twitter_layout)
        linkedinLayout = findViewById(R.id.linkedin_layout)
        sharePointLayout = findViewById(R.id.share_point_layout)
        webView = findViewById(R.id.webview)

        // Set before any loadUrl call, so the Facebook page load below already goes through this
        // client.
        webView.webViewClient = WebClientHandler(this, 5)

        if (intent.extras!!.getString("shareTo")!!.equals("facebook", true)) {
            facebookSelected = true
            facebookLayout.visibility = View.VISIBLE
            twitterLayout.visibility = View.GONE
            linkedinLayout.visibility = View.GONE
            webView.visibility = View.GONE
            twitterLayout.visibility = View.GONE
            linkedinLayout.visibility = View.GONE
            facebookLayout.visibility = View.VISIBLE

            // The URL is the configured Facebook base, then the app id from preferences, then a
            // fixed query tail, with the "shareUrl" extra appended last; AppUtils.stripFileUrl is
            // applied to the whole string.
            val url = ShareUrls.facebookShareUrl + AppPreferences.getFacebookAppId() + "&display=popup&redirect_uri=&"
            webView.loadUrl(AppUtils.stripFileUrl(url + intent.extras!!.getString("shareUrl")))
        } else if (intent.extras!!.getString("shareTo")!!.equals("twitter", true)) {
            // Must come before connectApp at the end of this branch, because it assigns
            // connectAppViewModel.
            observeConnectApp()
            twitterSelected = true
            facebookLayout.visibility = View.GONE
            twitterLayout.visibility = View.VISIBLE
            linkedinLayout.visibility = View.GONE
            webView.visibility = View.GONE
            connectAppViewModel.connectApp("twitter")
        } else if (intent.extras!!.getString("shareTo")!!.equals("linkedin", true)) {
            // JavaScript is turned on only in the LinkedIn and SharePoint branches; Facebook and
            // Twitter keep the WebView default.
            webView.settings.javaScriptEnabled = true
            observeConnectApp()
            linkedinSelected = true
            // showNetwork calls connectApp, so observeConnectApp on the line above has to run
            // first.
            showNetwork(intent.extras!!.getString("shareTo")!!)
            linkedinViewModel = androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("linkedinAccessTokenGetRepository", 0)).B(
                LinkedinAccessTokenViewModel::class.java)
            linkedinObserver = ConnectAccountsObserver(this, 1)
            // linkedinViewModel and linkedinObserver are assigned only on this path, so they stay
            // uninitialised for the other networks.
            LiveDataUtils.switchMap(linkedinViewModel.loadListInput, TaskDispatcher(linkedinViewModel, 22))
                .observe(this@ConnectAccountsActivity, linkedinObserver)
        } else if (intent.extras!!.getString("shareTo")!!.equals("sharepoint", true)) {
            webView.settings.javaScriptEnabled = true
            observeConnectApp()
            sharePointSelected = true
            showNetwork(intent.extras!!.getString("shareTo")!!)
            sharePointViewModel = androidx.appcompat.app.f(this, viewModelFactory!!).B(
                SharePointViewModel::class.java)
            // SharePoint results arrive through resultData, not through a switchMap over
            // loadListInput, and viewModelFactory!! throws if the inherited factory is null.
            sharePointViewModel.resultData.observe(this@ConnectAccountsActivity, FileListObserver(this, 6))
        }

        // Runs after the branch for every shareTo value, so the token-saving pipeline exists
        // whichever network was opened.
        saveAppTokenViewModel =
            androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("saveAppTokenRepository", 0)).B(
                ConnectAccountsViewModel::class.java)
        saveAppTokenObserver = ConnectAccountsObserver(this, 3)
        LiveDataUtils.switchMap(saveAppTokenViewModel.loadListInput, TaskDispatcher(saveAppTokenViewModel, 23))
            .observe(this@ConnectAccountsActivity, saveAppTokenObserver)
    }

    /**
     * Hides Facebook, Twitter and the web view, shows exactly one of the LinkedIn or SharePoint
     * layouts, and requests connect data for networkType. Only the exact lowercase string
     * "sharepoint" selects the SharePoint layout. Any other string, including other casings such
     * as "SharePoint", shows the LinkedIn layout.
     */
    fun showNetwork(networkType: String) {

        facebookLayout.visibility = View.GONE
        twitterLayout.visibility = View.GONE

        if (networkType.equals("sharepoint")) {
            linkedinLayout.visibility = View.GONE
            sharePointLayout.visibility = View.VISIBLE
        } else {
            linkedinLayout.visibility = View.VISIBLE
            sharePointLayout.visibility = View.GONE
        }

        webView.visibility = View.GONE
        connectAppViewModel.connectApp(networkType)
    }

    /**
     * Assigns connectAppViewModel and attaches a new connectAppObserver to the switchMap over its
     * loadListInput, with this activity as lifecycle owner. Each call creates and attaches another
     * observer.
     */
    fun observeConnectApp() {
        connectAppViewModel =
            androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("connectAppRepository", 0)).B(
                ConnectAppViewModel::class.java)
        connectAppObserver = ConnectAccountsObserver(this, 0)
        LiveDataUtils.switchMap(connectAppViewModel.loadListInput, TaskDispatcher(connectAppViewModel, 21))
            .observe(this@ConnectAccountsActivity, connectAppObserver)

    }

    final override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
