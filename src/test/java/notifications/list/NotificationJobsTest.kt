package notifications.list

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.context.BaseApplication
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionStore
import stubs.backend.BackendServer

/** The notifications list, through the screen's view model, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    private lateinit var server: BackendServer
    private lateinit var token: String
    private var crash: Throwable? = null

    @Before
    fun signIn() {
        server = BackendServer.start(0)
        // Mixpanel's crash handler ends the JVM; a crash on another thread fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        BaseApplication.instance.appType = 1
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("setUserLoggedIn", true).commit()
        SessionStore.baseUrl = server.baseUrl()
        SessionStore.orgSfInstanceUrl = server.baseUrl()
        val form = FormBody.Builder().add("grant_type", "password").add("username", "ada@example.org").add("password", "Passw0rd!").build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "services/oauth2/token").post(form).build()).execute().use {
            token = JSONObject(it.body!!.string()).getString("access_token")
        }
        SessionStore.accessToken = token
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what()) {
            crash?.let { throw it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun listTheNotifications() {
        val model = NotificationListViewModel(FileDetailsRepository(), retrofit2.a_2())
        model.loadNotifications(ApplicationProvider.getApplicationContext(), "en_US", clearCount = true)
        waitFor { model.notificationsLiveData.value.orEmpty().isNotEmpty() || model.errorLiveData.value != null }
        assertEquals(null, model.errorLiveData.value)
        assertEquals(false, model.isEmptyLiveData.value)
    }
}
