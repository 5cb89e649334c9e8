package dispatchtest

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import app.config2.AppPreferences
import kotlinx.coroutines.a0_2
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.rules.ExternalResource
import stubs.backend.BackendServer

/**
 * The stand-in back end, with the app's own settings (stored base URL, access token) pointed at it
 * and signed in as a seed user. Retrofit answers off the main thread under the JVM (on a device it
 * posts to the main thread), so LiveData takes values from any thread here.
 */
class SignedIn(private val user: String = "ada@example.org") : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        server = BackendServer.start(0)
        AppPreferences.setBaseUrl(server.baseUrl())
        val body = FormBody.Builder().add("grant_type", "password").add("username", user).add("password", "Passw0rd!").build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "services/oauth2/token").post(body).build()).execute().use {
            a0_2.j0(JSONObject(it.body!!.string()).getString("access_token"))
        }
    }

    override fun after() {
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
