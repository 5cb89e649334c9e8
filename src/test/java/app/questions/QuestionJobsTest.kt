package app.questions

import android.os.Bundle
import android.os.Looper
import app.context.BaseApplication
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.QuestionItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import questiondetail.QuestionDetailViewModel
import session.SessionStore
import stubs.backend.BackendServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** The question jobs, through the app's own view models, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class QuestionJobsTest {
    private lateinit var server: BackendServer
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
        SessionStore.simpplrMicroServiceUrl = server.baseUrl()
        val form = FormBody.Builder().add("grant_type", "password").add("username", "ada@example.org").add("password", "Passw0rd!").build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "services/oauth2/token").post(form).build()).execute().use {
            SessionStore.accessToken = JSONObject(it.body!!.string()).getString("access_token")
        }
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
    fun askInASiteThenOpenAnswerAndDelete() {
        val writer = WriteQuestionViewModel()
        writer.postQuestion(Bundle().apply {
            putString("siteId", "sit-1")
            putString("questionTitle", "Where is the canteen?")
        }, emptyList<Any>(), null)
        waitFor { writer.questionEvent.value != null }
        val asked: QuestionItem = writer.questionEvent.value!!
        assertEquals("Where is the canteen?", asked.title)

        val detail = QuestionDetailViewModel()
        detail.questionId = asked.id!!
        detail.refresh(false)
        waitFor { detail.questionDetail != null && detail.loadingFlag.value == false }
        detail.answerText = "Second floor."
        detail.addAnswer(null)
        waitFor { detail.listState.value.orEmpty().any { it is Answer } }

        detail.deleteQuestion(asked.id!!)
        waitFor { detail.loadErrorState.value == false }
        // Opened again, the deleted question closes its screen as gone.
        val reopened = QuestionDetailViewModel()
        reopened.questionId = asked.id!!
        reopened.refresh(false)
        waitFor { reopened.loadErrorState.value == false }
        assertNull(reopened.questionDetail)
    }
}
