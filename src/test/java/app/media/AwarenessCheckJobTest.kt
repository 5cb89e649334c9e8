package app.media

import app.awareness.AwarenessRepository
import app.home.LocalDataRepository
import awareness.AwarenessSubmissionRequest
import com.oblalin.aurora.commons.model.awareness_check.AnswersItem
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.AwarenessParticipationResponse
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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
import results.AppInstalledEvent
import session.SessionStore
import stubs.backend.BackendServer

/** Take a page's awareness check: submit the answers, then the server counts the user as taking part. */
@RunWith(RobolectricTestRunner::class)
class AwarenessCheckJobTest {
    private lateinit var server: BackendServer

    @Before
    fun signIn() {
        server = BackendServer.start(0)
        val form = FormBody.Builder().add("grant_type", "password")
            .add("username", "ada@example.org").add("password", "Passw0rd!").build()
        // execute is a blocking OkHttp call, so the token is in hand before the session is set up.
        val answer = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "services/oauth2/token").post(form).build()).execute()
        val token = JSONObject(answer.body!!.string()).getString("access_token")
        // commit writes the flag synchronously, so it is stored before the test body runs.
        app.context.BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
            .putBoolean("setUserLoggedIn", true).commit()
        // Both values are set before any repository in the test is created.
        SessionStore.accessToken = token
        SessionStore.listenerSuiteApiUrl = server.baseUrl()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun submittedAnswersMarkTheUserAsParticipating() = runBlocking {
        val before = AwarenessRepository().getAwarenessParticipation("con-1") as AppInstalledEvent
        assertEquals(false, (before.data as AwarenessParticipationResponse).participated)

        // One empty AnswersItem is enough for the server to record the submission.
        val request = AwarenessSubmissionRequest().apply { answers.add(AnswersItem()) }
        // toList collects until the flow completes, so the states hold every emission in order:
        // exactly LOADING, then COMPLETE.
        val states = LocalDataRepository().submitAwarenessCheck("con-1", request).toList()
        assertEquals(listOf(RequestLiveDataResult.LOADING, RequestLiveDataResult.COMPLETE), states)

        val after = AwarenessRepository().getAwarenessParticipation("con-1") as AppInstalledEvent
        assertTrue((after.data as AwarenessParticipationResponse).participated!!)
    }
}
