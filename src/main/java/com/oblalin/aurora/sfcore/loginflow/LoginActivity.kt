/*
 * Runs the sign-in screen. It checks the user's e-mail domain, builds an OAuth authorization-code
 * request with a fresh random state, and sends the user either to an external browser or to an
 * embedded WebView. The code returned by the redirect reaches the screen through onNewIntent for
 * the custom scheme, or is caught inside the WebView. That code is exchanged for tokens through
 * the view model; org info is then fetched, and the user is routed to maintenance, home or a share
 * target. Each view-model flow collected in lifecycleScope feeds the next step: verify e-mail,
 * setUpUI, token, saveToken, org info, saveOrgData, navigation. Failures log a failure event and
 * leave through onBackPressed.
 */
package com.oblalin.aurora.sfcore.loginflow

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.Keep
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import analytics.AnalyticsManager
import analytics.ScreenName

import app.context.BaseApplication

import auth.TokenStore

import com.google.gson.Gson
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.HomeCaching
import com.oblalin.aurora.commons.model.auth.AuthorizationResponse
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import com.oblalin.aurora.sfcore.modelnew.home.HomeModel
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity

import app.config.AppConfig

import databinding.SfActivityLoginBinding

import events.EventName

import extensions.showErrorSnackBlackColor

import app.bootstrap.AppHelper

import logging.AppLogger

import orginfo.OrgInfoResponse

import prefs.PrefUtils

import response.VerifyEmailResponse

import result.LoginResult

import session.SessionManager

import storage.StorageManager

import support.ConnectionLiveData
import support.LoginEventBuilder

import sync.SyncServerOperation

import app.util.CommonUtils

import validation.Validator

import viewmodel.LoginViewModel

import java.io.IOException
import java.net.URLEncoder
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Properties
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okio.v

@Keep
class LoginActivity : NetworkActivity() {

    /**
     * Set from the bundle key "param6" in getBundle.
     */
    var autoFillDomain: Boolean = false
    /**
     * Stays null until getBundle runs, and callers treat null differently. setUpUI and
     * getRefreshTokenRequest treat null as the WebView flow. showHideLoading changes the loading
     * state only when this is exactly false or the call comes from an API.
     */
    private var isLoginWithBrowserFlowEnable: Boolean? = null
    /**
     * Becomes true once a token exchange has been requested.
     */
    var isAuthTokenApiCalled = false
    /**
     * Whether the sign-in came from a share; readers default it to false.
     */
    var shareBoolean: Boolean? = null
    /**
     * Holds the "param8" extra only when that extra is an Intent; the safe cast gives null for any
     * other type.
     */
    var shareIntent: Intent? = null
    /**
     * A new value is made on every domain verification call and passed to verifyEmailForDomain
     * with the e-mail.
     */
    var AUTH_KEY = ""
    private var isComingFromDeepLink: Boolean = false
    private var shortUrl: String? = null
    private var clientId: String? = null
    private var code: String? = null
    /**
     * The domain used for verification. It may be replaced by the DEMO_DOMAIN asset property, and
     * it is stored in the session once tokens are saved.
     */
    var email: String? = null
    /**
     * Set by compareDate. It is true while the current time is earlier than the LAST_DATE
     * property, and then verification always uses the demo domain.
     */
    private var datecheck: Boolean = false
    lateinit var binding: SfActivityLoginBinding
    lateinit var mWebView: WebView
    var isAlreadyConnected: Boolean = false
    private lateinit var connectionLiveData: ConnectionLiveData
    /**
     * Counts token exchange requests; it goes up by one on each getRefreshTokenFromServer call.
     */
    var tokenApiCount = 0
    /**
     * Created lazily on first access and scoped to this activity through ViewModelProvider.
     */
    val mViewModel: LoginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }
    var isLoginClicked = false


    private fun runSetUpUIEmptyAction() {}
    private fun runSetUpUIEmptyClick() {}


    /**
     * Called when the activity is created.
     * Initializes the binding, view model, and observers.
     * Handles click listeners and other necessary setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything below, because most methods write flags on it.
        binding = DataBindingUtil.setContentView(this, R.layout.sf_activity_login)
        binding.apply {
            viewModel = mViewModel
            lifecycleOwner = this@LoginActivity
        }
        // Losing the connection runs checkNetworkError, which checks again and leaves the screen
        // if the network is really gone.
        connectionLiveData = ConnectionLiveData(this)
        if (CommonUtils.isNetworkAvailable()) {
            isAlreadyConnected = true
        }
        connectionLiveData.observe(this) { isConnected ->
            if (!isConnected) {
                checkNetworkError()
            }
        }
        handleClickListener()
        // The flag is still null here because getBundle has not run. So showHideLoading(null ?:
        // true) leaves isLoading unchanged: the flag is not false and the call is not marked as
        // from an API.
        binding.isLoginWithBrowserFlowEnable = isLoginWithBrowserFlowEnable

        showHideLoading(isLoginWithBrowserFlowEnable ?: true)

        // mWebView must be assigned before getRefreshTokenFromServer or setupWebView, since both
        // use this lateinit property.
        mWebView = binding.root.findViewById(R.id.webView)
        // The flows are collected before any request is sent, so no result is emitted before a
        // collector exists.
        setupObservers()
        intentValues()
        // A deep link goes straight to the token exchange and skips domain verification. A code
        // that was never set is sent as an empty string.
        if (isComingFromDeepLink) {
            getRefreshTokenFromServer(code ?: "", isComingFromDeepLink)
            binding.isLoginWithBrowserFlowEnable = false
        } else {

            try {
                // compareDate runs first so that datecheck is ready when callVerificationDomainApi
                // reads it. If it throws ParseException, the verification call inside the same try
                // is skipped as well.
                compareDate()
                callVerificationDomainApi()


            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Handles click listeners for various buttons.
     */
    private fun handleClickListener() {
        binding.tryAgainButton.setOnClickListener {
            // Try again opens the authorize URL with no delay, because isFromTryAgain is true.
            setUpUI(true)
        }

        binding.backButton.setOnClickListener {
            // This goes through the overridden onBackPressed, which reports a result to the
            // listener before finishing.
            onBackPressed()

        }
        binding.verifyButton.setOnClickListener {
            callVerificationDomainApi()
        }

    }

    /**
     * Called when the activity is destroyed.
     * Clears WebView data and cookies.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearAllWebViewThings()

    }

    /**
     * Clears all WebView data.
     */
    private fun clearAllWebViewThings() {
        // Every exception is caught, so teardown goes on even if mWebView was never assigned; the
        // lateinit access error is a RuntimeException.
        try {
            mWebView.clearCache(true)
            mWebView.clearSslPreferences()
            mWebView.clearHistory()
            mWebView.clearFormData()
            removeAllCookie()
        } catch (runt: RuntimeException) {
            runt.printStackTrace()
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        } catch (e: Throwable) {

        }

    }


    /**
     * Handles new intents.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The custom-scheme redirect from the browser sign-in arrives here; the Boolean result is
        // not used.
        checkForLoginScreen(intent)
    }

    /**
     * Checks whether the intent is the OAuth redirect of the browser login and, if so,
     * continues the login with the received code.
     */
    private fun checkForLoginScreen(intent: Intent?): Boolean {
        var isLoginScreen = false
        // This needs a valid value from SessionManager.getcsecId, the value getRefreshTokenRequest
        // later sends as client_secret.
        if (intent != null && intent.data != null && Validator.isValid(SessionManager.getcsecId())) {
            val data = intent.data
            val authority = data?.authority
            val scheme: String? = data?.scheme
            val path = data?.path
            val code: String? = data?.getQueryParameter("code")
            val state: String? = data?.getQueryParameter("state")
            val appScheme = "exampleapp"
            val oauth = "oauth"

            if (Validator.isValid(authority) && Validator.isValid(scheme) && Validator.isValid(path) && Validator.isValid(code)) {
                if (scheme == appScheme && authority == oauth && isExpectedOauthState(state)) {
                    // The code was already checked by isValid, so the empty fallback only
                    // satisfies the nullable type.
                    val c = code ?: ""
                    doAfterSuccessLoginFromBrowser(c, shareBoolean ?: false)
                    isLoginScreen = true
                }
            }
        }
        return isLoginScreen
    }

    /**
     * Checks that the state returned with the OAuth redirect matches the state of the current authorize request.
     */
    private fun isExpectedOauthState(state: String?): Boolean {
        val expected = TokenStore.oauthState
        // Both values must be non-empty and equal. A redirect whose state is missing is rejected,
        // and so is one that arrives after a newer request changed the stored state: stored "u2"
        // against incoming "u1" gives false.
        return !state.isNullOrEmpty() && !expected.isNullOrEmpty() && state == expected
    }

    /**
     * Builds the OAuth authorize URL and opens it either in the browser (browser login flow)
     * or in the WebView.
     *
     * @param isFromTryAgain Whether the call comes from the try again button; the browser is then opened without delay.
     */
    fun setUpUI(isFromTryAgain: Boolean) {
        // Each call stores a new state, so a redirect from an earlier attempt no longer matches
        // isExpectedOauthState.
        TokenStore.oauthState = UUID.randomUUID().toString()
        val isBrowserFlow = isLoginWithBrowserFlowEnable ?: false

        var s = ""
        try {
            s = StringBuilder().append(shortUrl)
                .append(
                    String.format(
                        "services/oauth2/authorize?response_type=code&client_id=%1\$s&display=touch&redirect_uri=%2\$s&state=%3\$s",
                        clientId,
                        URLEncoder.encode(
                            if (isBrowserFlow) "exampleapp://oauth/success"
                            else "https://login.salesforce.com/services/oauth2/success",
                            "UTF-8"
                        ),
                        TokenStore.oauthState
                    )
                ).toString()
        } catch (e: IOException) {
            // URLEncoder.encode with a charset name declares UnsupportedEncodingException, a
            // subclass of IOException, which is why it is caught here.
            throw RuntimeException(e)
        }
        // In the browser flow the browser opens after 2 s on the first run and at once on try
        // again. The other two runnables have empty bodies.
        if (isLoginWithBrowserFlowEnable == true) {
            val lateRunnable = Runnable { runSetUpUIEmptyAction() }
            val midRunnable = Runnable { runSetUpUIEmptyClick() }
            val invokeOpenBrowserIntentRunnable = Runnable { openBrowserIntent(s) }
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                invokeOpenBrowserIntentRunnable,
                TimeUnit.SECONDS.toMillis(if (isFromTryAgain) 0L else 2L)
            )
            Handler(Looper.getMainLooper()).postDelayed(
                midRunnable,
                TimeUnit.SECONDS.toMillis(2L)
            )
            Handler(Looper.getMainLooper()).postDelayed(
                lateRunnable,
                TimeUnit.SECONDS.toMillis(if (!isFromTryAgain) 5L else 0L)
            )


        } else {
            // setupWebView clears the cached data and hides the view; onPageFinished shows it
            // again.
            setupWebView()
            mWebView.loadUrl("")
            mWebView.loadUrl(CommonUtils.formatUrl(s))

        }

        // A screen view is logged on every call, including each try again.
        AnalyticsManager.getInstance().logScreenView(this, ScreenName.Login.toString(), null)
    }

    /**
     * Opens a URL in a browser intent.
     */
    private fun openBrowserIntent(s: String) {
        val uri = Uri.parse(s)
        val intent = Intent("android.intent.action.VIEW", uri)
        try {
            // If no app can handle the VIEW intent, the error is only printed and the screen stays
            // as it is.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Checks for network errors and displays an error message if the network is unavailable.
     */
    fun checkNetworkError() {
        // The network is checked again so that a short drop reported by the observer does not
        // close the screen when the connection is already back.
        if (!CommonUtils.isNetworkAvailable()) {
            showErrorSnackBlackColor(getString(R.string.internet_fail))
            onBackPressed()
        }
    }

    /**
     * Sets up the observers for the token, org info and email verification results, and for their failures.
     */
    private fun setupObservers() {
        setObserverForObserverToken()
        setObsrevrForOrgInfo()
        setupObserversForVerifyEmail()
        lifecycleScope.launch {
            // Every failed view-model request arrives here with its apiType. handleFailure uses
            // apiType 0 to tell e-mail verification apart from the other calls.
            mViewModel.apiErrors().collect { handleApiError(it.apiType, it.throwable, it.code, it.message) }
        }
    }

    /**
     * Checks the network state.
     */
    private fun checkNetworkState() {

        connectionLiveData = ConnectionLiveData(this@LoginActivity)
        if (CommonUtils.isNetworkAvailable()) {
            isAlreadyConnected = true
        }

        connectionLiveData.observe(this) { isConnected ->
            if (!isConnected) {
                checkNetworkError()
            }
        }
    }

    /**
     * Downloads CSS and JavaScript files for the WebView.
     */
    fun downloadCSSAndJSFile() {
        val baseUrl = SessionManager.getBaseUrl()
        val packageVersion = SessionManager.getPackageVersion()
        // Both session values must be valid. This runs after every page the WebView finishes, so
        // it can run more than once.
        if (Validator.isValid(baseUrl) && Validator.isValid(packageVersion)) {
            mViewModel.downloadCssAndJsFiles(
                baseUrl,
                packageVersion
            )
        }
    }


    /**
     * Retrieves data from the provided Bundle and initializes activity properties.
     * The following keys are read from the Bundle:
     *   - "param1" (String): The short URL used to build the login URL.
     *   - "client_id" (String): The client ID.
     *   - "param4" (Boolean): Whether the browser login flow is enabled.
     *   - "param5" (String): The email.
     *   - "code" (String): The authorization code.
     *   - "param6" (Boolean): Whether the domain is filled in automatically.
     *   - "param7" (Boolean): Whether the login comes from a share intent.
     *   - "param8" (Boolean / Intent): Deep link flag and the shared intent.
     *
     * @param bundle The Bundle containing the data. Can be null.
     */

    fun getBundle(bundle: Bundle?) {
        if (bundle != null) {
            shortUrl = bundle.getString("param1")
            clientId = bundle.getString("client_id")
            // Bundle.getBoolean returns false for a missing key, so after getBundle the flag is
            // never null.
            isLoginWithBrowserFlowEnable = bundle.getBoolean("param4")
            email = bundle.getString("param5")
            code = bundle.getString("code")
            autoFillDomain = bundle.getBoolean("param6")
            shareBoolean = bundle.getBoolean("param7")
            // The same key is read as a Boolean and as an Intent. When it holds an Intent,
            // Bundle.getBoolean returns its default, false, so isComingFromDeepLink stays false.
            isComingFromDeepLink = bundle.getBoolean("param8")
            if (bundle.get("param8") != null) {
                shareIntent = bundle.get("param8") as? Intent
            }
            // Like onCreate, this applies the flag to the binding. The browser flow then turns
            // loading off directly, because showHideLoading would ignore a non-API call.
            binding.isLoginWithBrowserFlowEnable = isLoginWithBrowserFlowEnable
            showHideLoading(isLoginWithBrowserFlowEnable ?: true)
            if (isLoginWithBrowserFlowEnable == true) {
                binding.isLoading = false
            }
        }


    }

    private fun intentValues() {
        // Only the share, deep-link and e-mail keys are read here. The short URL, client id, code
        // and browser flag come later through getBundle.
        val bundle = intent.getBundleExtra("login_bundle")
        bundle?.apply {
            shareBoolean = getBoolean("param7")
            isComingFromDeepLink = getBoolean("param8")
            if (get("param8") != null) {
                shareIntent = get("param8") as? Intent
            }
            email = getString("param5")
        }
    }


    /**
     * Retrieves the value of a property from the demodomain.properties file.
     * @param key The name of the property key.
     * @return The value of the property, or null if the key is not found.
     */

    fun getProperty(key: String?): String? {
        val properties = Properties()
        val assetManager = assets
        // If the asset is missing, open throws IOException to the caller. use closes the stream
        // even if loading fails.
        val inputStream = assetManager.open("demodomain.properties")
        inputStream.use { properties.load(it) }
        return properties.getProperty(key)
    }

    /**
     * Calls the API to verify the domain.
     */
    private fun callVerificationDomainApi() {
        // The true second argument makes the loading change apply in both flows.
        showHideLoading(true, true)
        binding.isErrorCame = false

        AUTH_KEY = CommonUtils.getUniqueInt()

        // Without datecheck the demo domain is used only when the bundle's forceDemoLogin is true.
        // With datecheck it is always used.
        if (!datecheck) {
            val intent = intent

            val bundle = intent.getBundleExtra("login_bundle")
            bundle?.apply {
                if (getBoolean("forceDemoLogin", false)) {
                    email = getProperty("DEMO_DOMAIN")
                }
            }
        } else {
            email = getProperty("DEMO_DOMAIN")
        }
        // A null e-mail is sent as an empty string.
        mViewModel.verifyEmailForDomain(email ?: "", AUTH_KEY, datecheck)
    }

    /**
     * Retrieves the refresh token from the server.
     * @param code The authorization code.
     * @param isComingFromBrowserLogin Indicates if coming from the browser login.
     */
    fun getRefreshTokenFromServer(code: String, isComingFromBrowserLogin: Boolean) {
        showHideLoading(true, true)
        // The code is stored in the session before the request is sent.
        SessionManager.setAuthCode(code)
        tokenApiCount++
        val requestBody = getRefreshTokenRequest(code)
        isAuthTokenApiCalled = true
        // The page view and the waiting layout are hidden while the exchange runs. The loading
        // indicator above stays visible.
        mWebView.visibility = View.INVISIBLE
        binding.waitForAuthLayout.visibility = View.INVISIBLE
        if (isLoginWithBrowserFlowEnable == true) {
            binding.isComingFromBrowserLogin =
                (isComingFromBrowserLogin)
        }
        mViewModel.getAuthTokenSFDC(SessionManager.getLoginUrl() + "services/oauth2/token", requestBody)
        val intent = intent

        val bundle = intent.getBundleExtra("login_bundle")
        bundle?.apply {
            if (getBoolean("forceDemoLogin", false)) {
                // The demoLogin preference is written right after the request is sent, without
                // waiting for its result.
                PrefUtils.putBoolean(AppConfig.getPreferences(), "demoLogin", true)
            }
        }
    }

    private fun getRefreshTokenRequest(authCode: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["grant_type"] = "authorization_code"
        map["client_secret"] = SessionManager.getcsecId()
        // Only the "%3D" escape is decoded: "abc%3D%3D" becomes "abc==", and other escapes stay as
        // they are.
        map["code"] = authCode.replace("%3D", "=")
        map["client_id"] = SessionManager.getClientId()
        // The token endpoint compares this with the redirect_uri of the authorize request. setUpUI
        // picks it with the same flag test, and null counts as the WebView flow in both places.
        map["redirect_uri"] = if (isLoginWithBrowserFlowEnable == true)
            "exampleapp://oauth/success"
        else "https://login.salesforce.com/services/oauth2/success"
        return map
    }

    fun setIsErrorCame(isError: Boolean) {
        binding.isErrorCame =
            isError
    }

    /**
     * Initializes the WebView.
     */
    @SuppressLint("NewApi", "SetJavaScriptEnabled")
    private fun setupWebView() {
        mWebView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // The view stays hidden from setupWebView until the first page finishes loading.
                view.visibility = View.VISIBLE
                showHideLoading(false, true)
                downloadCSSAndJSFile()
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                val authCode = uri.getQueryParameter("code")
                // Only the WebView sign-in's success redirect with a non-empty code and a matching
                // state is taken over. Returning true stops the WebView from loading it.
                if (uri.toString().startsWith("https://login.salesforce.com/services/oauth2/success")
                    && !authCode.isNullOrEmpty()
                    && isExpectedOauthState(uri.getQueryParameter("state"))
                ) {
                    getRefreshTokenFromServer(authCode, false)
                    return true
                }
                // Every other URL, including a success redirect with a wrong state, loads
                // normally.
                return false
            }

        }
        mWebView.settings.userAgentString = CommonUtils.getUserAgent(this)
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.domStorageEnabled = true
        mWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        mWebView.visibility = View.GONE
        mWebView.clearCache(true)
        mWebView.clearSslPreferences()
        mWebView.clearHistory()
        mWebView.clearFormData()
        // Cookies are removed on every setup, so each WebView sign-in starts without a stored
        // session.
        removeAllCookie()
        mWebView.settings.setSaveFormData(false)
        mWebView.settings.setSavePassword(false)
        mWebView.isScrollbarFadingEnabled = false
        mWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
    }

    /**
     * Removes all cookies.
     */
    @SuppressLint("NewApi")
    private fun removeAllCookie() {
        val cookieManager = CookieManager.getInstance()
        // Cookie removal is asynchronous; its callback flushes the cookie store.
        cookieManager.removeAllCookies { cookieRemoved(cookieManager, it) }
    }

    /**
     * Saves the authentication token.
     * @param token The authorization response.
     */
    fun saveToken(token: AuthorizationResponse) {
        // Tokens are saved only when both are non-null. The access token must also pass
        // isValidString, while the refresh token is stored as received.
        if (token.accessToken != null && token.refreshToken != null) {

            val accessToken = token.accessToken
            if (CommonUtils.isValidString(accessToken)) {
                TokenStore.accessToken = accessToken
                if (SessionManager.isSecureStorageEnabled()) {
                    StorageManager.getInstance()
                        .saveValue("AccessToken", accessToken)
                }
            }

            val refreshToken = token.refreshToken
            TokenStore.refreshToken = refreshToken
            if (SessionManager.isSecureStorageEnabled()) {
                StorageManager.getInstance()
                    .saveValue("RefreshToken", refreshToken)
            }

            SessionManager.setUserStatus("Active")


            val instanceUrl = token.instanceUrl
            SessionManager.setInstanceUrl(instanceUrl)
            if (CommonUtils.isValidString(email)) {
                SessionManager.setEmail(email)
            }

        }
        // Org info is requested in every case, whether or not the tokens above were stored.
        lifecycleScope.launch {
            mViewModel.getOrgInfoDetailsApi()
        }
    }

    fun showHideLoading(show: Boolean, isFromApi: Boolean = false) {
        // With the flag false, every call applies. With true or null, only calls with isFromApi
        // apply, so showHideLoading(true) in the browser flow changes nothing.
        if (isLoginWithBrowserFlowEnable == false || isFromApi)
            binding.isLoading =
                (show)
    }


    /**
     * Handles analytics for login after success.
     */
    fun handleAnalyticsForLoginAfterSuccess() {

        // Login success is logged before the user properties and the Firebase login event.
        val eventBuilder = LoginEventBuilder()
        eventBuilder.setEventName(EventName.loginStatus)
        eventBuilder.build().logSuccess()

        AnalyticsManager.setUserProperties()

        val bundle = Bundle()
        bundle.putString(
            "user_id",
            a0_2.d0()
        )
        BaseApplication.instance.firebaseAnalytics
            .logEvent(v.M("EVENT_LOGIN"), bundle)
    }

    fun handleApiError(apiType: Int, throwable: Throwable?, responseCode: Int?, message: String?) {
        // Only a throwable whose message is "ERROR_INTERNETCONNECTION" counts as a connectivity
        // failure. Every other error, including a null throwable, goes to handleError. Both paths
        // end by leaving the screen.
        if (throwable?.message == "ERROR_INTERNETCONNECTION") {
            handleFailure(apiType, responseCode, message)
        } else {
            handleError(responseCode, message)
        }
    }

    private fun handleFailure(apiType: Int, code: Int?, errorMessage: String?) {
        showHideLoading(false, true)

        // A failed e-mail verification (apiType 0) only resets the logout check and clears the
        // analytics user. Any other failing call posts a logout to the main looper.
        if (apiType == 0) {
            logLogoutData("In email verification token response error " + SessionManager.getSessionState())
            Validator.setLogoutCheck(false)
            AnalyticsManager.clearUser()
        } else
        {

            Handler(Looper.getMainLooper()).post {
                SessionManager.logout()
            }

            logLogoutData("Error in profile details or app config api")
        }
        val eventBuilder = LoginEventBuilder()
        eventBuilder.setEventName(EventName.loginStatus)
        eventBuilder.errorCode = code
        eventBuilder.errorMessage = errorMessage
        eventBuilder.build().logFailure()
        // The connectivity error is shown before the screen is left.
        showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))

        handleBackNavigationForLoginFailure()
    }

    private fun handleError(code: Int?, errorMessage: String?) {
        showHideLoading(false, true)
        showErrorSnackBlackColor(getString(R.string.error_something_went_wrong_try_later))
        // A null errorMessage gives an exception with a null message.
        AppLogger.recordException(Exception(errorMessage))
        val eventBuilder = LoginEventBuilder()
        eventBuilder.setEventName(EventName.loginStatus)
        eventBuilder.errorCode = code
        eventBuilder.errorMessage = errorMessage
        eventBuilder.build().logFailure()
        handleBackNavigationForLoginFailure()
    }


    fun logLoginData(message: String) {
        AppLogger.log("Login", message)
    }

    fun logLogoutData(message: String) {
        AppLogger.log("Logout", message)
    }

    fun doAfterSuccessLoginFromBrowser(code: String, isShareIntent: Boolean) {
        shareBoolean = isShareIntent
        // The binding flag is turned off before the exchange, which switches the layout away from
        // the browser flow state.
        binding.isLoginWithBrowserFlowEnable = false
        getRefreshTokenFromServer(code, true)
    }

    fun logLoginError(message: String) {
        AppLogger.logError("Login", message)
    }

    /**
     * Navigates back when login fails.
     */
    private fun handleBackNavigationForLoginFailure() {
        onBackPressed()
    }

    @Throws(ParseException::class)
    fun compareDate() {
        // The current time is formatted and parsed back, so it has the same one-second precision
        // as LAST_DATE.
        val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", AppHelper.getLocale(this))
        val targetDate = getProperty("LAST_DATE")
        val currentDate = Date()
        val currentDateStr: String = dateFormat.format(currentDate)
        val formattedCurrentDate: Date = dateFormat.parse(currentDateStr)
        val formattedTargetDate: Date = dateFormat.parse(targetDate)
        val comparison = formattedCurrentDate.compareTo(formattedTargetDate)
        // A time earlier than the target gives a negative result and datecheck becomes true; the
        // same or a later time gives false.
        datecheck = comparison < 0
    }

    /**
     * Handles navigation to the next screen.
     * @param instance The session manager instance.
     */
    fun handleNextScreenNavigation(instance: SessionManager) {

        // The checks run in order: maintenance, then segmentation in progress, then segmentation
        // enabled without a segment id. Each of these opens the maintenance screen; otherwise sync
        // starts.
        if (SessionManager.isMaintenanceMode()) {
            startMaintenanceActivity(
                "comingforMaintainance",
                SessionManager.isMaintenanceMode()
            )
        } else if (SessionManager.isSegmentationInProgress()) {
            startMaintenanceActivity(
                "issegmentationInProgress",
                SessionManager.isSegmentationInProgress()
            )
        } else if (SessionManager.isSegmentEnabled()) {
            if (SessionManager.getSegmentId().isNullOrEmpty()) {
                startMaintenanceActivity(
                    "segmentFailed",
                    SessionManager.isSegmentEnabled()
                )
            } else {
                prepareSyncData()

            }
        }
        else {
            prepareSyncData()
        }
    }

    private fun prepareSyncData() {

        val syncServerOperation = SyncServerOperation.getInstance()
        val shareBoolean = this.shareBoolean ?: false
        val shareIntent = shareIntent
        AppLogger.log("DatabaseLog", "startApp SyncServerOperation")
        AppDatabase.getInstance(
            BaseApplication.instance
        )

        // Sync is posted 100 ms later, while handleSharing_A runs at once and usually finishes the
        // activity first.
        startSyncServerOperation(syncServerOperation)
        handleSharing_A(shareBoolean,
            shareIntent)
    }



    private fun startSyncServerOperation(syncServerOperation: SyncServerOperation) {
        // The Handler with no arguments uses the looper of the calling thread.
        Handler().postDelayed({
            syncServerOperation.callRequiredOperation()
        }, 100L)
    }


    private fun handleSharing_A(
        isShareIntent: Boolean,
        shareIntent: Intent?
    ) {

        // Navigation happens only when the activity is at least STARTED and the user id is
        // non-empty. In every other case the activity just finishes.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (SessionManager.getUserId() != null) {
                if (!SessionManager.getUserId().equals(
                        "",
                        ignoreCase = true
                    )
                ) {
                    if (!isShareIntent) {
                        moveToHomeScreen_A(this)
                    } else {
                        val intent = Intent(
                            this@LoginActivity,
                            Home_BaseActivity::class.java
                        )
                        // In the share branch shareIntent must not be null; the non-null assertion
                        // throws otherwise.
                        intent.action = shareIntent!!.action
                        intent.type = shareIntent.type
                        intent.putExtra(
                            "coming_form",
                            "from_login"
                        )
                        val bundle = Bundle()
                        bundle.putParcelable("shareKey", shareIntent)
                        intent.putExtras(bundle)
                        this@LoginActivity.startActivity(intent)
                        finish()
                    }
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } else {
            finish()
        }

        // This last finish runs after every branch above.
        finish()
    }

    private fun moveToHomeScreen_A(activity: LoginActivity) {
        val model = HomeModel()
        // An empty HomeModel is cached and refreshHomeData is set so that the home screen loads
        // fresh data.
        StorageManager.getInstance()
            .saveHomeCache(
                HomeCaching(
                    "HomeTable",
                    Gson().toJson(
                        model
                    )
                )
            )
        CommonUtils.refreshHomeData = true

        val notificationsEnabled = NotificationManagerCompat.from(BaseApplication.instance).areNotificationsEnabled()
        AnalyticsManager.setNotificationPermission(notificationsEnabled)
        // The login is marked complete before the home screen starts.
        SessionManager.setLoginCompleted()
        val prog = Intent(activity, Home_BaseActivity::class.java)
        prog.putExtra("coming_form", "from_login")
        activity.startActivity(prog)
        // Passing zero for both animations switches to home with no transition.
        activity.overridePendingTransition(0, 0)

    }

    /**
     * Starts the maintenance activity.
     * @param key The key indicating the reason for maintenance.
     * @param value The value associated with the key.
     */
    private fun startMaintenanceActivity(key: String, value: Boolean) {
        val i = Intent(
            this,
            MaintenanceModeActivity::class.java
        )
        i.putExtra(key, value)
        i.putExtra("comingfrom", "syncserver")
        startActivity(i)
        finish()
    }

    /**
     * Reports the result to the waiting listener, closes the screen and clears the login bundle.
     */
    override fun onBackPressed() {
        val currentIntent = intent
        // The intent stored under the standard extra "android.intent.extra.INTENT" is passed back
        // in the result; otherwise the result carries null.
        val parcelable: Parcelable? =
            if (currentIntent != null && currentIntent.hasExtra("android.intent.extra.INTENT"))
                currentIntent.getParcelableExtra<Parcelable>("android.intent.extra.INTENT")
            else null
        // When no listener is registered, no result is reported and the screen still finishes.
        AppHelper.getLoginResultListener()?.onLoginResult(LoginResult(intent = parcelable as Intent?))
        finish()
        intent.getBundleExtra("login_bundle")?.clear()
    }

    /**
     * Collects the auth token result of the view model.
     */
    private fun setObserverForObserverToken() {
        lifecycleScope.launch {
            mViewModel.observerTokenSFDC().collect {
                // Every token the view model emits goes to saveToken, which then requests org
                // info.
                saveToken(it)
            }
        }
    }

    /**
     * Collects the org info result of the view model.
     */
    private fun setObsrevrForOrgInfo() {
        lifecycleScope.launch {
            mViewModel.getOrgInfoDetails().collect {
                // Every org info result goes to saveOrgData, which performs the post-login
                // navigation.
                saveOrgData(it)
            }
        }
    }


    /**
     * Collects the email verification result of the view model.
     */
    private fun setupObserversForVerifyEmail() {
        lifecycleScope.launch {
            mViewModel.verifyEmailResponse().collect {
                // Every verification result goes to saveResponseData, which builds and opens the
                // authorize URL.
                saveResponseData(it)
            }
        }
    }

    private fun cookieRemoved(cookieManager: CookieManager, it: Boolean?) {
        // The Boolean removal result is ignored; the store is flushed on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            cookieManager.flush()
        }
    }

    fun saveResponseData(verifyEmailResponse: BaseResponse<VerifyEmailResponse>) {
        val verifyResp = verifyEmailResponse.result
        lifecycleScope.launch(Dispatchers.IO) {
            // A null result does nothing, so the screen stays in its loading state.
            if (verifyResp != null) {
                // The rest switches to the main thread because it changes fields, the binding and
                // views.
                withContext(Dispatchers.Main) {
                    // The authorize URL is built from the org's sign-in settings just stored.
                    shortUrl = SessionManager.getLoginUrl()
                    clientId = SessionManager.getClientId()
                    // The org's sealed sign-in settings (keyed by the e-mail's domain and the org id's
                    // last six characters) give its client secret and whether it signs in in the browser.
                    // Settings that can't be read are logged, and the page view's sign-in is kept.
                    try {
                        verifyResp.orgInfo?.let {
                            val org = org.json.JSONObject(AppHelper.decryptText(it, (email ?: "").substringAfter('@') + (verifyResp.orgId ?: "").takeLast(6)))
                            if (org.has("client_secret")) session.SessionStore.setClientSecret(org.getString("client_secret"))
                            getBundle((intent.getBundleExtra("login_bundle") ?: Bundle()).apply {
                                putString("param1", shortUrl)
                                putString("client_id", clientId)
                                putString("param5", email)
                                // Browser sign-in is chosen when the value is 1. A missing key
                                // throws, the catch below handles it, and setUpUI still runs.
                                putBoolean("param4", org.getInt("login_using_mobile_browser") == 1)
                            })
                        }
                    } catch (e: Exception) {
                        AppLogger.recordException(e)
                    }
                    // setUpUI runs whether or not the settings above were read. It uses the
                    // session's URL and client id and the browser flag as it was before.
                    setUpUI(false)
                }
            }
        }
    }

    fun saveOrgData(orgInfoNew: BaseResponse<OrgInfoResponse>) {
        lifecycleScope.launch {
            // Analytics and navigation run only when the result is non-null.
            if (orgInfoNew.result != null) {
                handleAnalyticsForLoginAfterSuccess()
                handleNextScreenNavigation(SessionManager.getInstance())
            }
        }
    }

    companion object {
        /**
         * The browser sign-in's delayed UI steps as posted runnables (CleanupTask 9 and 10); like
         * setUpUI's own runSetUpUIEmptyAction/runSetUpUIEmptyClick they change nothing.
         */
        @JvmStatic
        fun runSetUpUI() {}

        @JvmStatic
        fun runSetUpUIEmpty() {}

        /** The buttons' clicks as LoginClickListener forwards them: try again, back, verify. */
        @JvmStatic
        fun onSetupUIWrapperClick(activity: LoginActivity, view: android.view.View?) = activity.setUpUI(true)

        @JvmStatic
        fun onSecondaryViewClick(activity: LoginActivity, view: android.view.View?) = activity.onBackPressed()

        @JvmStatic
        fun onDefaultViewClick(activity: LoginActivity, view: android.view.View?) = activity.callVerificationDomainApi()
    }
}
