package start

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import app.context.BaseApplication
import app.media.StandIn
import app.media.StandIn.started
import app.media.StandIn.waitFor
import app.zeus.db.AnalyticsTracker as ZeusStore
import com.oblalin.aurora.OnboradingActivity
import com.oblalin.aurora.application.App
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.splash.SplashActivity
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity
import com.simpplr.cb.envestnet.R
import features.AppFeatureFlags
import globals.AppGlobals
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import prefs.PrefsHolder
import stubs.backend.BackendServer

/**
 * Signs a seed user in from the launcher through each app type's own log-in screens, against the
 * stand-in back end [server] (the org's e-mail check pointed at it, as the device's settings would).
 */
class LogIn(private val server: BackendServer, private val user: String = "ada@example.org") {
    init {
        PrefsHolder.sharedPreferences.edit().putString("verifyDomainUrl", server.baseUrl() + "mobile/verify-domain").commit()
    }

    fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    fun onboarding(): OnboradingActivity = Robolectric.buildActivity(OnboradingActivity::class.java, started(OnboradingActivity::class.java)).setup().get()

    /** The onboarding pages' "Get started", then the e-mail check: the log-in screen they open. */
    fun toLogIn(pages: OnboradingActivity): ActivityController<LoginActivity> {
        pages.findViewById<View>(R.id.btnGetStarted).performClick()
        Robolectric.buildActivity(VerifyEmailActivity::class.java, started(VerifyEmailActivity::class.java)).setup()
        return Robolectric.buildActivity(LoginActivity::class.java, started(LoginActivity::class.java)).setup()
    }

    /** Type 1: onboarding, the e-mail, then the org's log-in page; the home it opens. */
    fun typeOne(): Intent {
        launch()
        logIn(toLogIn(onboarding()).get().mWebView)
        return started(Home_BaseActivity::class.java)
    }

    /** The user's entry on the org's log-in page that [view] loads; its redirect carries the code back to the web view. */
    fun logIn(view: WebView) {
        val web = shadowOf(view)
        val redirect = signInOn(Uri.parse(waitFor { web.lastLoadedUrl?.takeIf { it.contains("oauth2/authorize") } }))
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(view, StandIn.redirect(redirect)))
    }

    /** The user's entry on the org's log-in [page]: the redirect it answers with, carrying the code. */
    fun signInOn(page: Uri): Uri {
        val form = FormBody.Builder().add("username", user).add("password", "Passw0rd!")
            .add("redirect_uri", page.getQueryParameter("redirect_uri")!!).add("state", page.getQueryParameter("state")!!).build()
        return OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(server.baseUrl() + "services/oauth2/authorize").post(form).build()).execute()
            .use { Uri.parse(it.header("Location")) }
    }

    /** A type-2 install whose session ended (the org's address still kept) starts the app again, past the onboarding pages. */
    fun typeTwoSessionEnded() {
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putInt("app_type", 2).putBoolean("setUserLoggedIn", true).commit()
        App.appTypeCounter = 2; BaseApplication.instance.appType = 2
        AppFeatureFlags.getInstance().preferences.edit().putBoolean("isOnboardingTutorialsShown", true).commit()
        AppGlobals.baseUrl = server.baseUrl(); ZeusStore.getInstance().putValue("baseurl", server.baseUrl())
    }

    /** Type 2: the launch, the e-mail check, then the type-2 log-in's page; the home it opens. */
    fun typeTwo(): Intent {
        typeTwoSessionEnded()
        launch()
        Robolectric.buildActivity(VerifyEmailActivity::class.java, started(VerifyEmailActivity::class.java)).setup()
        logIn(Robolectric.buildActivity(ZeusLoginActivity::class.java, started(ZeusLoginActivity::class.java)).setup().get().findViewById(R.id.webView))
        return started(Home_BaseActivity::class.java)
    }
}
