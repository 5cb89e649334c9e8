package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.callbacks2.SyncServerOperations
import app.config2.AppPreferences
import globals.AppGlobals
import com.oblalin.aurora.application.App
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.PrefsHolder
import session.SessionStore
import stubs.backend.BackendServer
import testrun.MainThreadRetrofit
import java.util.concurrent.TimeUnit

/** Type-1 sign-in from the launcher, through the log-in web view, to the home shell. */
@RunWith(RobolectricTestRunner::class)
// Retrofit answers on the main thread, as on a device (the org's settings then reach the home's views there).
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class SignInJobTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null

    @Before
    fun start() {
        server = BackendServer.start(0)
        // Mixpanel's crash handler ends the JVM; a crash on another thread fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        SessionStore.clearSession()
        // The app type is read afresh from this run's settings (type 1).
        App.appTypeCounter = 0
        AppPreferences.setBaseUrl(server.baseUrl())
        PrefsHolder.sharedPreferences.edit().putString("verifyDomainUrl", server.baseUrl() + "mobile/verify-domain").commit()
        // A fresh process builds its sync hub on the stored base URL (this test's server).
        SyncServerOperations.instance = SyncServerOperations()
    }

    @After
    fun stop() {
        server.stop()
        SessionStore.clearSession()
        AppGlobals.clearGlobals()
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

    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /** The next started activity of [cls]; others (such as a late restart from an earlier run's calls) are passed over. */
    private fun started(cls: Class<*>): Intent = waitFor {
        val queue = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        generateSequence { queue.nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
    }

    /** Signs in from the launcher as the user would: the e-mail, then the org's log-in page; returns the home it opens. */
    private fun signIn(): Intent {
        launch()
        val toLogin = started(LoginActivity::class.java)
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
        return started(Home_BaseActivity::class.java)
    }

    @Test
    fun signInOpensHomeWithTheUser() {
        val home = signIn()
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
        // A new process: the in-memory session is gone and the app reads back what sign-in kept (as App does).
        SessionStore.clearSession()
        SessionStore.setSetting(database.FeedbackTask(database.DatabaseManager.getInstance(), 11, 0)
            .executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR).get() as com.oblalin.aurora.commons.database.core.tables.AppConfigTable)
        // A second launch finds the stored session and goes to the home shell, not to log-in.
        launch()
        started(Home_BaseActivity::class.java)
    }
}
