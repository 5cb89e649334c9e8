package com.oblalin.aurora.zeus.loginflow

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.callbacks.SwitchCallback
import app.dispatch2.StateActionRunnable
import app.login.LogNativeLoginCoroutine
import app.login.LoginDialogProvider
import app.login.LoginNavigationJob
import app.login.LoginResultCollector
import app.login.ZeusClickListener
import app.login.model.LoginViewModel
import app.verifydomain.VerifyDomainViewModel
import com.oblalin.aurora.zeus.NetworkActivity
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import kotlinx.coroutines.launch
import network.NetworkLiveData
import java.net.URLEncoder
import java.util.UUID

/**
 * The log-in of app type 2: finds the org of the e-mail, opens the org's sign-in page (in the page
 * view or the browser), trades the returned code for tokens, loads the user and the settings, and
 * opens home.
 */
class ZeusLoginActivity : NetworkActivity() {

    private val loginModel: LoginViewModel by lazy { LoginDialogProvider(this, 0).invoke() as LoginViewModel }
    private val progressDialog: Dialog by lazy { LoginDialogProvider(this, 1).invoke() as Dialog }
    private val verifyDomainModel: VerifyDomainViewModel by lazy {
        LoginDialogProvider(this, 2).invoke() as VerifyDomainViewModel
    }

    /** The view model that the token and reload requests run on. */
    var apiRepository: LoginViewModel? = null

    /** The sign-in settings of the org, as startLogin reads them. */
    var bundle: Bundle? = null

    /** Start of the key that the org's settings are decrypted with (the domain looked up). */
    var orgPrefix: String = ""
    var orgSfOauthUrl: String? = null
    var clientId: String? = null
    var redirectUrl: String? = null

    /** The e-mail entered, the share flag and the shared intent of the "login_bundle" extra. */
    var param5: String? = null
    var param7: Boolean = false
    var intentExtra: Parcelable? = null

    var showLoading: Boolean? = null
    var isFromShare: Boolean = false
    var shareIntent: Intent = Intent()
    var isOnlineModeShown: Boolean = true

    private lateinit var webView: WebView

    /** The sign-in page opens in the browser rather than the page view. */
    private var inBrowser = false

    fun getLoginViewModel(): LoginViewModel = loginModel

    fun loginViewModel(): LoginViewModel = loginModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zeus_login)
        webView = findViewById(R.id.webView)
        findViewById<View>(R.id.tryAgainButton).setOnClickListener(ZeusClickListener(this, 0))
        findViewById<View>(R.id.backButton).setOnClickListener(ZeusClickListener(this, 1))
        apiRepository = loginModel

        intent.getBundleExtra("login_bundle")?.let {
            param5 = it.getString("param5")
            param7 = it.getBoolean("param7")
            intentExtra = it.getParcelable("param8")
        }
        isFromShare = param7
        (intentExtra as? Intent)?.let { shareIntent = it }

        NetworkLiveData(this, 0).observe(this) { SwitchCallback(this, 18).onNetworkAvailability(it) }
        loginModel.logoUrl.observe(this) { url ->
            if (!url.isNullOrEmpty()) Picasso.get().load(url).into(findViewById<ImageView>(R.id.logo))
        }
        lifecycleScope.launch { loginModel.tokenFlow.collect(LoginResultCollector(this@ZeusLoginActivity, 0)) }
        lifecycleScope.launch { loginModel.userDetailsFlow.collect(LoginResultCollector(this@ZeusLoginActivity, 1)) }
        lifecycleScope.launch { loginModel.appConfigFlow.collect(LoginResultCollector(this@ZeusLoginActivity, 2)) }
        lifecycleScope.launch { verifyDomainModel.orgConfigFlow.collect(LoginResultCollector(this@ZeusLoginActivity, 3)) }
        lifecycleScope.launch { loginModel.loginDone.collect { LoginNavigationJob(this@ZeusLoginActivity).navigate() } }
        lifecycleScope.launch { LogNativeLoginCoroutine(this@ZeusLoginActivity).invoke() }

        val code = intent.data?.getQueryParameter("code")
        if (!code.isNullOrEmpty()) {
            // Back from the browser's sign-in page.
            onBrowserCode(code, intent.data?.getQueryParameter("state"))
        } else {
            verifyDomain()
        }
    }

    /** Looks up the org of the e-mail entered. */
    private fun verifyDomain() {
        val email = param5 ?: ""
        orgPrefix = email.substringAfter('@')
        showHideLoading(true, true)
        findViewById<View>(R.id.errorLayout).visibility = View.GONE
        verifyDomainModel.verifyDomain(email)
    }

    /**
     * Opens the org's sign-in page from the settings in bundle ("param1": sign-in host, "client_id",
     * "redirect_url", "param4": in the browser). Without settings (try again before the org was
     * found) the org is looked up again.
     */
    fun startLogin(bundle: Bundle?, isFromTryAgain: Boolean) {
        if (bundle == null) {
            verifyDomain()
            return
        }
        orgSfOauthUrl = bundle.getString("param1")
        clientId = bundle.getString("client_id")
        redirectUrl = bundle.getString("redirect_url")
        inBrowser = bundle.getBoolean("param4")
        val redirect = if (inBrowser) BROWSER_REDIRECT else redirectUrl ?: ""
        val state = UUID.randomUUID().toString()
        pending = PendingLogin(orgSfOauthUrl, clientId, redirect, state)
        val url = (orgSfOauthUrl ?: "") + "services/oauth2/authorize?response_type=code&client_id=" +
            URLEncoder.encode(clientId ?: "", "UTF-8") + "&redirect_uri=" + URLEncoder.encode(redirect, "UTF-8") +
            "&state=" + state
        findViewById<View>(R.id.errorLayout).visibility = View.GONE
        if (inBrowser) {
            StateActionRunnable(this, url).run()
        } else {
            openInWebView(url, redirect)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun openInWebView(url: String, redirect: String) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                showHideLoading(false, true)
                view.visibility = View.VISIBLE
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                if (redirect.isEmpty() || !uri.toString().startsWith(redirect)) return false
                val code = uri.getQueryParameter("code")
                if (code.isNullOrEmpty()) return false
                view.visibility = View.GONE
                exchange(code, uri.getQueryParameter("state"))
                return true
            }
        }
        webView.loadUrl(url)
    }

    private fun onBrowserCode(code: String, state: String?) {
        orgSfOauthUrl = pending?.oauthUrl
        clientId = pending?.clientId
        exchange(code, state)
    }

    /** Trades the code for tokens if it answers the request in progress. */
    private fun exchange(code: String, state: String?) {
        val login = pending
        if (login == null || state != login.state) {
            showError(this, null, null)
            return
        }
        showLoadingView()
        // The code is the session's bundle code, kept as the tokens are (a launch without one goes to log-in).
        globals.AppGlobals.bundleCode = code
        if (com.google.gson.internal.e_2.P()) app.zeus.db.AnalyticsTracker.getInstance().putValue("Bundle_code", code)
        loginModel.getToken((login.oauthUrl ?: "") + "services/oauth2/token", code, login.clientId, login.redirect)
    }

    fun showLoadingView() {
        if (!isFinishing && !progressDialog.isShowing) progressDialog.show()
    }

    /** In the browser flow only a request's answer (isFromApi) changes the loading view. */
    fun showHideLoading(show: Boolean, isFromApi: Boolean) {
        if (!inBrowser || isFromApi) findViewById<View>(R.id.progressBar).visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showErrorText(message: String) {
        showHideLoading(false, true)
        findViewById<TextView>(R.id.errorText).text = message
        findViewById<View>(R.id.errorLayout).visibility = View.VISIBLE
    }

    /** The sign-in request in progress; kept here so that the browser's return can finish it. */
    private class PendingLogin(val oauthUrl: String?, val clientId: String?, val redirect: String, val state: String)

    companion object {
        private const val BROWSER_REDIRECT = "exampleapp://oauth/success"

        private var pending: PendingLogin? = null

        @JvmStatic
        fun hideLoader(activity: ZeusLoginActivity?) = dismissProgress(activity)

        @JvmStatic
        fun dismissProgress(activity: ZeusLoginActivity?) {
            if (activity != null && activity.progressDialog.isShowing) activity.progressDialog.dismiss()
        }

        /** A failed request: the screen's own message and a try-again button. */
        @JvmStatic
        fun showError(activity: ZeusLoginActivity?, code: Int?, message: String?) {
            activity ?: return
            dismissProgress(activity)
            activity.loginModel.setHasError(true)
            activity.showErrorText(activity.getString(R.string.error_something_went_wrong_try_later))
        }

        /** A request that could not reach the server (type 0: the token, 1: user or settings). */
        @JvmStatic
        fun showErrorWithType(activity: ZeusLoginActivity?, type: Int, code: Int?, message: String?) {
            activity ?: return
            dismissProgress(activity)
            activity.loginModel.setHasError(true)
            activity.showErrorText(activity.getString(R.string.internet_fail))
        }
    }
}
