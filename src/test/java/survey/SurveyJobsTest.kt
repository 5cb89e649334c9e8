package survey

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.home.LocalDataRepository
import app.media.StandIn
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionRequest
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.ui.SurveyQuestionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Pulse surveys, through the survey screens and their view model, against the stand-in back end. */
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

    /** The names of the surveys open to the user, as the survey list loads them. */
    private fun listed(): List<String?> {
        val model = model()
        model.fetchSurveys()
        StandIn.idleUntil { model.surveys.value != null || model.surveyListError.value != null }
        crash?.let { throw it }
        return model.surveys.value!!.map { it.name }
    }

    @Test
    fun listTheSurveys() = assertEquals(listOf("Weekly pulse"), listed())

    @Test
    fun answerASurveyOnItsScreens() {
        // The device is online: its network reaches the internet.
        val network = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val intent = Intent(ApplicationProvider.getApplicationContext(), PulseSurveyActivity::class.java)
            .putExtra("contentId", "sur-1").putExtra("coming_form", "surveysListing")
        val screen = Robolectric.buildActivity(PulseSurveyActivity::class.java, intent).setup().get()
        val shown = { screen.supportFragmentManager.fragments.filterIsInstance<SurveyQuestionFragment>().firstOrNull() }
        StandIn.idleUntil { shown() != null }
        val questions = shown()!!
        // The first question is required: Next waits for an answer (4 on its scale of 5).
        assertFalse(questions.binding.btnNext.isEnabled)
        questions.onSelectAnswer(questions.surveyOptions[3], 3)
        StandIn.idleUntil { questions.binding.btnNext.isEnabled }
        assertTrue(questions.binding.btnNext.isEnabled)
        questions.binding.btnNext.performClick()
        assertEquals("What helped most?", questions.binding.tvQuestion.text.toString())
        questions.onSelectMultipleAnswer(questions.surveyOptions[1], 1, true)
        questions.binding.btnNext.performClick()
        StandIn.idleUntil { screen.viewModel.submitResult.value != null }
        crash?.let { throw it }
        assertEquals(201, screen.viewModel.submitResult.value!!.code)
        // The back end kept the answers: the survey is no longer open to the user.
        assertEquals(emptyList<String>(), listed())
    }

    @Test
    fun aSubmissionMissingARequiredAnswerIsRefused() {
        val model = model()
        model.submitSurvey("sur-1", SurveySubmissionRequest(emptyList()))
        StandIn.idleUntil { model.submitResult.value != null }
        assertEquals(null, model.submitResult.value!!.code)
        assertTrue(model.submitResult.value!!.throwable != null)
        assertEquals(false, model.submitting.value)
        assertEquals(listOf("Weekly pulse"), listed())
    }
}
