package dispatchtest

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.config2.AppPreferences
import kotlinx.coroutines.a0_2
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The stand-in back end, with the app's own settings (stored base URL, access token) pointed at it
 * and signed in as a seed user. Retrofit answers off the main thread under the JVM (on a device it
 * posts to the main thread), so LiveData takes values from any thread here.
 */
class SignedIn(private val user: String = "ada@example.org") : ExternalResource() {
    lateinit var server: BackendServer
    private var crash: Throwable? = null
    private var handler: Thread.UncaughtExceptionHandler? = null

    override fun before() {
        // A crash on another thread (a background answer) is kept, to fail the test in idleWhile.
        handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> crash = e; handler?.uncaughtException(t, e) }
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        server = BackendServer.start(0)
        AppPreferences.setBaseUrl(server.baseUrl())
        a0_2.j0(tokenOf(user))
    }

    /** A seed user's access token, from the back end's sign-in. */
    fun tokenOf(user: String): String {
        val body = FormBody.Builder().add("grant_type", "password").add("username", user).add("password", "Passw0rd!").build()
        return OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "services/oauth2/token").post(body).build()).execute().use {
            JSONObject(it.body!!.string()).getString("access_token")
        }
    }

    /** What the back end now holds at path (read with the signed-in token), as JSON text. */
    fun get(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer " + a0_2.t()).build())
            .execute().use { it.body!!.string() }

    /** Shows [screen] in a plain activity, as its host screen adds it. */
    fun <F : Fragment> show(screen: F): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return screen
    }

    /** Runs the main looper while [busy] holds (at most 5 s); a crash on another thread fails the test. */
    fun idleWhile(busy: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (busy() && crash == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        crash?.let { throw it }
    }

    override fun after() {
        Thread.setDefaultUncaughtExceptionHandler(handler)
        server.stop()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /** Waits (up to 5 s) for the request behind this LiveData to deliver. */
    fun <T> await(live: LiveData<T>): T {
        val deadline = System.currentTimeMillis() + 5000
        while (live.value == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return live.value ?: throw AssertionError("no answer within 5 s")
    }
}
