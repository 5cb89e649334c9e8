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
import com.oblalin.aurora.survey.ui.SurveyCompleteFragment
import com.oblalin.aurora.survey.ui.SurveyHomeFragment
import com.oblalin.aurora.survey.ui.SurveyListingFragment
import com.oblalin.aurora.survey.ui.SurveyQuestionFragment
import com.simpplr.cb.envestnet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.LogIn
import stubs.backend.BackendServer

/** Pulse surveys, through the survey screens and their view model, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class SurveyJobsTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null
    private lateinit var token: String

    @get:Rule
    val test = TestName()

    @Before
    fun start() {
        // A job after a sign-in through the type's own log-in screens (named so) starts as a new process, signed out.
        val afterSignIn = test.methodName.startsWith("afterSignIn")
        server = if (afterSignIn) StandIn.freshProcess() else BackendServer.start(0)
        // Mixpanel's crash handler ends the JVM; a crash on another thread fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        token = if (afterSignIn) StandIn.token(server, "ada@example.org") else StandIn.signIn(server)
        // The device is online: its network reaches the internet.
        val network = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun stop() = StandIn.endProcess(server)

    private fun model() = SurveyViewModel(LocalDataRepository().externalRestServiceAws)

    /** The names of the surveys open to the user, as the survey list loads them. */
    private fun listed(): List<String?> {
        val model = model()
        model.fetchSurveys()
        StandIn.idleUntil { model.surveys.value != null || model.surveyListError.value != null }
        crash?.let { throw it }
        return model.surveys.value!!.map { it.name }
    }

    /** The survey screen opened on survey [id] from [from] (the survey list by default). */
    private fun open(id: String, from: String = "surveysListing"): PulseSurveyActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PulseSurveyActivity::class.java)
            .putExtra("contentId", id).putExtra("coming_form", from)
        return Robolectric.buildActivity(PulseSurveyActivity::class.java, intent).setup().get()
    }

    /** The title of the completion screen that [screen] shows, once it shows. */
    private fun completion(screen: PulseSurveyActivity): String {
        val shown = { screen.supportFragmentManager.fragments.filterIsInstance<SurveyCompleteFragment>().firstOrNull() }
        StandIn.idleUntil { shown()?.binding?.titleText?.text?.isNotEmpty() == true }
        return shown()!!.binding.titleText.text.toString()
    }

    @Test
    fun listTheSurveysThenOpenOne() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PulseSurveyActivity::class.java).putExtra("coming_form", "surveyAlerts")
        val screen = Robolectric.buildActivity(PulseSurveyActivity::class.java, intent).setup().get()
        val rows = { screen.supportFragmentManager.fragments.filterIsInstance<SurveyListingFragment>().single().binding.surveyRecyclerView }
        StandIn.idleUntil { (rows().adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, rows().adapter!!.itemCount)
        rows().run { measure(0, 0); layout(0, 0, 1080, 1920) }
        // It closes in five days, as its closing date (with milliseconds) parses.
        val row = rows().findViewHolderForAdapterPosition(0) as survey.SurveyViewHolder
        assertEquals(screen.getString(R.string.survey_closes_in_days).format(5), row.binding.txtCloseInDays.text.toString())
        // It takes about a minute: two questions at 30 s each.
        assertEquals(screen.getString(R.string.survey_completion_time, "1"), row.binding.txtCompletionTime.text.toString())
        row.itemView.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals("sur-1", opened.getStringExtra("contentId"))
        assertEquals("surveysListing", opened.getStringExtra("coming_form"))
    }

    /** A survey whose window closed yesterday, at a time with milliseconds, closed a day ago. */
    @Test
    fun aSurveyThatClosedYesterdayClosedADayAgo() {
        val yesterday = java.time.Instant.now().minus(java.time.Duration.ofDays(1)).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).plusMillis(500)
        StandIn.dataServer(server, token, "SurveyDataServer", "update", """{"id":"sur-1","endsAt":"$yesterday"}""")
        val model = model()
        model.fetchSurveys()
        StandIn.idleUntil { model.surveys.value != null }
        assertEquals(-1, model.surveys.value!!.single().surveyClosedInDays)
    }

    @Test
    fun answerASurveyOnItsScreens() {
        val screen = open("sur-1")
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
        assertEquals(screen.getString(R.string.survey_success_title), completion(screen))
        // The back end kept the answers: the survey is no longer open to the user, and opened again it
        // shows as answered, with the day.
        assertEquals(emptyList<String>(), listed())
        val again = open("sur-1")
        assertEquals(again.getString(R.string.survey_success_title), completion(again))
        val day = again.supportFragmentManager.fragments.filterIsInstance<SurveyCompleteFragment>().single().binding.txtDate
        assertEquals(android.view.View.VISIBLE, day.visibility)
        assertTrue(day.text.toString(), day.text.matches(Regex("Completed on \\w{3} \\d{2}, \\d{4}")))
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

    @Test
    fun aClosedUnknownOrOfflineSurveyOpensOnItsCompletionScreen() {
        StandIn.dataServer(server, token, "SurveyDataServer", "update", """{"id":"sur-1","isParticipationWindowOpen":false}""")
        val closed = open("sur-1")
        assertEquals(closed.getString(R.string.survey_expire_title), completion(closed))
        val unknown = open("sur-404")
        assertEquals(unknown.getString(R.string.survey_not_found_title), completion(unknown))
        // Offline nothing is asked: the no-data error shows instead of the survey.
        val network = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val offline = open("sur-1").supportFragmentManager.fragments.filterIsInstance<SurveyCompleteFragment>().single().binding
        assertEquals(android.view.View.GONE, offline.mainLayout.visibility)
        assertEquals(android.view.View.VISIBLE, offline.layNoData.visibility)
    }

    @Test
    fun aSurveyOpenedElsewhereStartsOnItsHomeScreen() {
        val screen = open("sur-1", from = "deeplink")
        val home = { screen.supportFragmentManager.fragments.filterIsInstance<SurveyHomeFragment>().firstOrNull() }
        StandIn.idleUntil { home()?.binding?.tvSurveyName?.text?.isNotEmpty() == true }
        assertEquals("Weekly pulse", home()!!.binding.tvSurveyName.text.toString())
        // Two questions at 30 s each: one minute.
        assertEquals(screen.getString(R.string.survey_completion_time, "1"), home()!!.binding.tvEstimatedTime.text.toString())
        home()!!.binding.btnStart.performClick()
        StandIn.idleUntil { screen.supportFragmentManager.fragments.any { it is SurveyQuestionFragment } }
        assertTrue(screen.supportFragmentManager.fragments.any { it is SurveyQuestionFragment })
    }

    @Test
    fun aSurveyOpenedKeepsItsIdAsTheInstance() {
        val screen = open("sur-1", from = "deeplink")
        StandIn.idleUntil { screen.supportFragmentManager.fragments.any { it is SurveyHomeFragment } }
        assertEquals("sur-1", screen.surveyInstanceId)
    }

    /** The network log of a survey opened holds the survey as the back end sent it. */
    @Test
    fun theNetworkLogHoldsTheSurveyOpened() {
        val screen = open("sur-1", from = "deeplink")
        StandIn.idleUntil { screen.viewModel.surveyData.value != null }
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("NetworkData").any { "\"Weekly pulse\"" in it.msg })
    }

    /** A survey too long to log in full still leaves its answer's line in the network log. */
    @Test
    fun afterSignInTheNetworkLogHoldsTheAnswerOfALongSurvey() {
        LogIn(server).typeOne()
        StandIn.dataServer(server, token, "SurveyDataServer", "update", """{"id":"sur-1","description":"${"Two quick questions. ".repeat(150)}"}""")
        val screen = open("sur-1", from = "deeplink")
        StandIn.idleUntil { screen.viewModel.surveyData.value != null }
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("NetworkData").any { "<-- 200" in it.msg && "surveys/participation/sur-1" in it.msg })
    }

    @Test
    fun dismissTheSurveyAlertOfAScreen() {
        // The ask-a-question site picker shows the alert bar of the open survey.
        val intent = Intent(ApplicationProvider.getApplicationContext(), com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity::class.java)
            .putExtra("coming_form", "globalQuestionList")
        val shown = Robolectric.buildActivity(com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity::class.java, intent).setup()
        val screen = shown.get()
        val bar = { screen.findViewById<android.view.View>(R.id.surveyAlertInDetails) }
        val title = { bar().findViewById<android.widget.TextView>(R.id.surveyAlertTitle)?.text?.toString() }
        StandIn.idleUntil { title() == "Weekly pulse" }
        assertEquals("Weekly pulse", title())
        bar().findViewById<android.view.View>(R.id.surveyAlertDismiss).performClick()
        StandIn.idleUntil { bar().visibility == android.view.View.GONE }
        crash?.let { throw it }
        assertEquals(android.view.View.GONE, bar().visibility)
        // The back end keeps the dismissal: the survey is no longer listed as open to the user.
        assertEquals(emptyList<String>(), listed())
        shown.pause().stop().destroy() // its live site picker would take a later test's events
    }

    @Test
    fun answersAreKeptGoingBackAndForth() {
        val screen = open("sur-1")
        StandIn.idleUntil { screen.supportFragmentManager.fragments.any { it is SurveyQuestionFragment } }
        val questions = screen.supportFragmentManager.fragments.filterIsInstance<SurveyQuestionFragment>().single()
        questions.onSelectAnswer(questions.surveyOptions[3], 3)
        questions.binding.btnNext.performClick()
        questions.onSelectMultipleAnswer(questions.surveyOptions[1], 1, true)
        questions.binding.btnBack.performClick()
        assertEquals(listOf(4), questions.surveyOptions.filter { it.isSelected }.map { it.id })
        questions.binding.btnNext.performClick()
        assertEquals(listOf("Tools"), questions.surveyOptions.filter { it.isSelected }.map { it.options?.text })
    }

    /** The user adds a comment to the second question, taps Back, then Next: the comment is still there. */
    @Test
    fun aCommentIsKeptGoingBackAndForth() {
        val screen = open("sur-1")
        StandIn.idleUntil { screen.supportFragmentManager.fragments.any { it is SurveyQuestionFragment } }
        val questions = screen.supportFragmentManager.fragments.filterIsInstance<SurveyQuestionFragment>().single()
        questions.onSelectAnswer(questions.surveyOptions[3], 3)
        questions.binding.btnNext.performClick()
        questions.binding.addCommentButton.performClick()
        questions.binding.edtAddComment.setText("Quiet mornings")
        questions.binding.btnBack.performClick()
        questions.binding.btnNext.performClick()
        assertEquals("Quiet mornings", questions.binding.edtAddComment.text.toString())
    }
}
