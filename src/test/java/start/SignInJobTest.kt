package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.TextView
import app.callbacks2.SyncServerOperations
import app.config2.AppPreferences
import events.AuthResultCallback
import feed.event.FeedbackEvent
import io.reactivex.subjects.PublishSubject
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.splash.SplashActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.PrefsHolder
import session.SessionStore
import stubs.backend.BackendServer
import java.util.concurrent.TimeUnit

/** Type-1 sign-in from the launcher, through the log-in web view, to the home shell. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null

    @Before
    fun start() {
        server = BackendServer.start(0)
        // Mixpanel's crash handler ends the JVM; a crash on another thread fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        SessionStore.clearSession()
        AppPreferences.setBaseUrl(server.baseUrl())
        PrefsHolder.sharedPreferences.edit().putString("verifyDomainUrl", server.baseUrl() + "mobile/verify-domain").commit()
        // A fresh process builds its sync hub on the stored base URL (this test's server).
        SyncServerOperations.instance = SyncServerOperations()
    }

    @After
    fun stop() {
        server.stop()
        SessionStore.clearSession()
    }

    /** Runs the main looper until [next] gives a value (at most 5 s). */
    private fun <T> waitFor(next: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            crash?.let { throw it }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            next()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    private fun launch(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return waitFor { shadowOf(splash).nextStartedActivity }
    }

    /** Signs in from the launcher as the user would: the e-mail, then the org's log-in page; returns the next screen. */
    private fun signIn(): Intent {
        val toLogin = launch()
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        toLogin.putExtra("login_bundle", Bundle().apply { putString("param5", "ada@example.org") })
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        val web = shadowOf(login.mWebView)
        val page = Uri.parse(waitFor { web.lastLoadedUrl?.takeIf { it.contains("oauth2/authorize") } })
        // The org's log-in page posts the form; its redirect carries the code back to the web view.
        val form = FormBody.Builder().add("username", "ada@example.org").add("password", "Passw0rd!")
            .add("redirect_uri", page.getQueryParameter("redirect_uri")!!).add("state", page.getQueryParameter("state")!!).build()
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(server.baseUrl() + "services/oauth2/authorize").post(form).build()).execute()
            .use { Uri.parse(it.header("Location")) }
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(login.mWebView, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        return waitFor { shadowOf(login).nextStartedActivity }
    }

    @Test
    fun signInOpensHomeWithTheUser() {
        // Under the JVM Retrofit answers on OkHttp's threads (on a device, the main thread): the
        // home is built once the org's settings are applied, so their events don't race its layout.
        // The home's status poll is switched off (the app's own setting) for the same reason.
        AppPreferences.setPollingEnabled(false)
        var applied = false
        (AuthResultCallback.getInstance().subject as PublishSubject<Any>).subscribe { if (it is FeedbackEvent) applied = true }
        val home = signIn()
        waitFor { applied.takeIf { it } }
        assertEquals(Home_BaseActivity::class.java.name, home.component!!.className)
        val shell: Activity = Robolectric.buildActivity(Home_BaseActivity::class.java, home).setup().get()
        // The drawer's profile row shows the signed-in user, whose ids the app now holds.
        val drawer = shell.findViewById<View>(R.id.list_view_drawer)
        waitFor { texts(drawer).takeIf { "Ada Lovelace" in it } }
        assertEquals("usr-1", AppPreferences.getSfUserId())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun secondLaunchGoesHome() {
        signIn()
        // A second launch finds the stored session and goes to the home shell, not to log-in.
        assertEquals(NavigationDrawerActivity::class.java.name, launch().component!!.className)
    }
}
