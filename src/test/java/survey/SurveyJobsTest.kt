package survey

import app.home.LocalDataRepository
import app.media.StandIn
import com.oblalin.aurora.commons.model.pulse_survey.Submission
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Pulse surveys, through the survey screens' view model, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class SurveyJobsTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null

    @Before
    fun start() {
        server = BackendServer.start(0)
        // Mixpanel's crash handler ends the JVM; a crash on another thread fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        StandIn.signIn(server)
    }

    @After
    fun stop() = server.stop()

    private fun model() = SurveyViewModel(LocalDataRepository().externalRestServiceAws)

    private fun listed(): List<String?> {
        val model = model()
        model.fetchSurveys()
        StandIn.idleUntil { model.surveys.value != null || model.surveyListError.value != null }
        crash?.let { throw it }
        return model.surveys.value!!.map { it.name }
    }

    @Test
    fun listThenAnswerASurvey() {
        assertEquals(listOf("Weekly pulse"), listed())
        val model = model()
        model.getSurveyInstanceById("sur-1")
        StandIn.idleUntil { model.surveyData.value != null }
        val question = model.surveyData.value!!.surveyQuestions[1]
        assertEquals("What helped most?", question.text)
        val answer = Submission(question.id, question.type, false, selectedIds = listOf(question.options[1].id))
        model.submitSurvey("sur-1", SurveySubmissionRequest(listOf(answer)))
        StandIn.idleUntil { model.submitResult.value != null }
        assertEquals(201, model.submitResult.value!!.code)
        // The back end keeps the answer: the survey is no longer open to the user.
        assertEquals(emptyList<String>(), listed())
    }

    @Test
    fun aRefusedSubmissionReachesTheCompletionScreenAsAnError() {
        val model = model()
        model.submitSurvey("sur-404", SurveySubmissionRequest(emptyList()))
        StandIn.idleUntil { model.submitResult.value != null }
        assertEquals(null, model.submitResult.value!!.code)
        assertTrue(model.submitResult.value!!.throwable != null)
        assertEquals(false, model.submitting.value)
    }
}
