/*
 * Exercises the question features against a BackendServer. signIn points every SessionStore URL at
 * that server and gets an access token with a password grant; the tests' own OkHttp calls send it
 * as a Bearer header. Some tests drive the view models directly, while others host screens through
 * open(), which records each controller so stop() can close the screens before the server stops.
 * waitFor polls a condition while running the main looper, and it rethrows a crash caught on
 * another thread so the test fails instead of hanging. siteList hosts the sit-1 question list and
 * returns it once its first load has finished.
 */
package app.questions

import android.app.Activity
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
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import android.content.Intent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionFragment
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import org.junit.Assert.assertFalse

/** The question jobs, through the app's own view models, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class QuestionJobsTest {
    /**
     * Started anew for each test and stopped in stop().
     */
    private lateinit var server: BackendServer
    /**
     * Set by the default uncaught-exception handler from any thread and rethrown by waitFor on its
     * next round.
     */
    private var crash: Throwable? = null

    @Before
    fun signIn() {
        server = BackendServer.start(0)
        // Mixpanel's crash handler ends the JVM; a crash on another thread fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        // The question screens here run as app type 1.
        BaseApplication.instance.appType = 1
        // commit() stores the logged-in flag synchronously, before any screen or view model reads
        // it.
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("setUserLoggedIn", true).commit()
        SessionStore.baseUrl = server.baseUrl()
        SessionStore.orgSfInstanceUrl = server.baseUrl()
        // All three base URLs point at the one server, so a request goes there whichever base URL
        // it is built on.
        SessionStore.simpplrMicroServiceUrl = server.baseUrl()
        val form = FormBody.Builder().add("grant_type", "password").add("username", "ada@example.org").add("password", "Passw0rd!").build()
        // use() closes the response; body!! fails if the token reply has no body.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "services/oauth2/token").post(form).build()).execute().use {
            // The token stored here is used by the view models and by the direct calls in
            // listTheQuestionsOfASite and theAskedByMeFilterListsOnlyMyQuestions.
            SessionStore.accessToken = JSONObject(it.body!!.string()).getString("access_token")
        }
    }

    /** The screens a test opened; each is closed after it (a live one would take a later test's events). */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * The controller is recorded before setup(), so stop() still closes it if setup throws partway
     * through.
     */
    private fun <T : Activity> open(screen: ActivityController<T>): T = screen.also { screens += it }.setup().get()

    @After
    fun stop() {
        // Takes each screen through pause, stop and destroy in that order, the reverse of the
        // lifecycle that setup() drove it through.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * The condition is checked first, so one that already holds returns at once without running
     * the looper.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what()) {
            // A crash from a background thread ends the wait with that error rather than a
            // timeout.
            crash?.let { throw it }
            // Fails with "timed out" once 5000 ms have passed without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            // Each round runs the main looper's posted work, then sleeps 5 ms so background
            // threads can move on.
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
        // questionEvent is set once the back end has returned the new question, which carries the
        // id used below.
        waitFor { writer.questionEvent.value != null }
        val asked: QuestionItem = writer.questionEvent.value!!
        assertEquals("Where is the canteen?", asked.title)

        val detail = QuestionDetailViewModel()
        detail.questionId = asked.id!!
        detail.refresh(false)
        // The wait needs both the loaded detail and loadingFlag back at false, so answering does
        // not begin during a load.
        waitFor { detail.questionDetail != null && detail.loadingFlag.value == false }
        detail.answerText = "Second floor."
        // The answer text is set on the view model before addAnswer is called, and the wait ends
        // once an Answer appears in listState.
        detail.addAnswer(null)
        waitFor { detail.listState.value.orEmpty().any { it is Answer } }

        detail.deleteQuestion(asked.id!!)
        // loadErrorState turning false is the sign that the delete has finished.
        waitFor { detail.loadErrorState.value == false }
        // Opened again, the deleted question closes its screen as gone.
        val reopened = QuestionDetailViewModel()
        reopened.questionId = asked.id!!
        reopened.refresh(false)
        waitFor { reopened.loadErrorState.value == false }
        // A deleted question loads no detail.
        assertNull(reopened.questionDetail)
    }

    /** The network log of a question opened holds the question as the back end sent it. */
    @Test
    fun theNetworkLogHoldsTheQuestionOpened() {
        val detail = QuestionDetailViewModel()
        // que-1 is the question the back end already holds for sit-1.
        detail.questionId = "que-1"
        detail.refresh(false)
        waitFor { detail.questionDetail != null && detail.loadingFlag.value == false }
        // Shows that the log tagged NetworkData holds the question's title.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("NetworkData").any { "How do I book a meeting room?" in it.msg })
    }

    /** The question list of site sit-1 in [host], once its first page has come. */
    private fun siteList(host: FragmentActivity): QuestionListFragment {
        // The site id and name are passed inside a nested bundle under "data".
        val list = QuestionListFragment().apply { arguments = bundleOf("data" to bundleOf("siteId" to "sit-1", "sitename" to "Company News")) }
        // commitNow() adds the fragment synchronously, so its view model exists before the wait
        // reads it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        waitFor { list.viewModel.isDataLoaded.value == true }
        return list
    }

    @Test
    fun listTheQuestionsOfASite() {
        // A question asked in another site stays out of this site's list.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "qna/v1/question/new").header("Authorization", "Bearer " + SessionStore.accessToken)
            .post("""{"title":"Who brings the ball?","siteId":"sit-3"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        // By now the back end holds questions in sit-1 and sit-3; only sit-1's may appear.
        val list = siteList(open(Robolectric.buildActivity(FragmentActivity::class.java)))
        // Loader rows are dropped so that only real questions are compared.
        assertEquals(listOf("How do I book a meeting room?"), list.viewModel.questionItems.filter { !it.isLoaderUi }.map { it.title })
    }

    @Test
    fun askFromTheGlobalQuestionListInAPickedSite() {
        // Coming from the global list, the screen starts with the site picker, which the next line
        // expects as its only QuesSelectSiteFragment.
        val intent = Intent(ApplicationProvider.getApplicationContext(), CreateQuestionActivity::class.java).putExtra("coming_form", "globalQuestionList")
        val activity = open(Robolectric.buildActivity(CreateQuestionActivity::class.java, intent))
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment>().single()
        waitFor { picker.viewModel.siteList.isNotEmpty() }
        val next = picker.binding!!.btnNext
        // Next waits for a site.
        assertFalse(next.isEnabled)
        val rows = picker.binding!!.siteRecyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        // The row is found by its index in siteList, so the tap relies on the adapter showing
        // siteList in that order.
        val site = picker.viewModel.siteList.indexOfFirst { it.siteId == "sit-3" }
        rows.findViewHolderForAdapterPosition(site)!!.itemView.performClick()
        waitFor { next.isEnabled }
        next.performClick()
        // Next swaps the picker for the writer, whose arrival is awaited before it is used.
        waitFor { activity.supportFragmentManager.fragments.any { it is WriteQuestionFragment } }
        val writer = activity.supportFragmentManager.fragments.filterIsInstance<WriteQuestionFragment>().single()
        writer.requireView().findViewById<EditText>(R.id.inputTextQuestion).setText("Who brings the ball?")
        writer.mBinding.postButton.performClick()
        waitFor { writer.writeQuestionViewModel.questionEvent.value != null }
        // The posted question carries the site picked in the first step, not one from the intent.
        assertEquals("sit-3", writer.writeQuestionViewModel.questionEvent.value!!.siteId)
    }

    @Test
    fun anEmptyQuestionIsRefused() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CreateQuestionActivity::class.java)
            .putExtra("coming_form", "siteQuestionList").putExtra("data", bundleOf("siteId" to "sit-1", "sitename" to "Company News"))
        val activity = open(Robolectric.buildActivity(CreateQuestionActivity::class.java, intent))
        val writer = activity.supportFragmentManager.fragments.filterIsInstance<WriteQuestionFragment>().single()
        val post = writer.mBinding.postButton
        assertFalse(post.isEnabled)
        post.performClick()
        // A tap on the disabled Post sends no request.
        assertFalse(writer.writeQuestionViewModel.isPostRequested)
        writer.requireView().findViewById<EditText>(R.id.inputTextQuestion).setText("Where is the canteen?")
        assertTrue(post.isEnabled) // typing the question enables Post
        post.performClick()
        waitFor { writer.writeQuestionViewModel.questionEvent.value != null }
        assertEquals("sit-1", writer.writeQuestionViewModel.questionEvent.value!!.siteId)
    }

    @Test
    fun aSiteListThatFailsToLoadShowsTheErrorView() {
        // A back end that has gone away: the connection is refused.
        SessionStore.simpplrMicroServiceUrl = BackendServer.start(0).let { s -> s.baseUrl().also { s.stop() } }
        // siteList waits on isDataLoaded, so this test needs the failed load to set it as well.
        val list = siteList(open(Robolectric.buildActivity(FragmentActivity::class.java)))
        assertEquals(android.view.View.VISIBLE, list.viewModel.errorViewVisibility.value)
        assertTrue(list.viewModel.hasFailed)
        // After a failed load the list holds no items, not even a loader row.
        assertTrue(list.viewModel.questionItems.isEmpty())
    }

    @Test
    fun openATappedQuestion() {
        val host = open(Robolectric.buildActivity(FragmentActivity::class.java))
        val rows = siteList(host).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvQuestions)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tapped row's intent is read from the host, and the question screen is opened with
        // it.
        val opened = shadowOf(host).nextStartedActivity
        val detail = open(Robolectric.buildActivity(QuestionDetailActivity::class.java, opened))
        waitFor { detail.viewModel.questionDetail != null }
        assertEquals("How do I book a meeting room?", detail.viewModel.questionDetail!!.title)
    }

    @Test
    fun deleteAQuestionFromTheSiteList() {
        val list = siteList(open(Robolectric.buildActivity(FragmentActivity::class.java)))
        // Deletes the first real question, at adapter position 0.
        list.deleteQuestion(list.viewModel.questionItems.first { !it.isLoaderUi }, 0)
        // The delete sheet asks first; its Delete goes on.
        fun android.view.View.labelled(text: String): android.view.View? = if (this is android.widget.TextView && this.text == text) this
            else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).labelled(text) } }
        // The Delete button is found through the app's string resource, so the label matches
        // whatever text the resources give.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView.labelled(list.getString(R.string.common_delete))!!.performClick()
        // The wait ends when no real question is left in the list.
        waitFor { list.viewModel.questionItems.none { !it.isLoaderUi } }
        // A freshly loaded list is also empty, which shows the back end kept the delete.
        assertTrue(siteList(open(Robolectric.buildActivity(FragmentActivity::class.java))).viewModel.questionItems.none { !it.isLoaderUi })
    }

    @Test
    fun theAskedByMeFilterListsOnlyMyQuestions() {
        val asked = Request.Builder().url(server.baseUrl() + "qna/v1/question/new").header("Authorization", "Bearer " + SessionStore.accessToken)
        OkHttpClient().newCall(asked.post("""{"title":"Where is the canteen?","siteId":"sit-1"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val list = siteList(open(Robolectric.buildActivity(FragmentActivity::class.java)))
        // Two real questions: the one already held for sit-1 and the one posted above.
        assertEquals(2, list.viewModel.questionItems.count { !it.isLoaderUi })
        val chips = list.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvFilter)
        // The width of 4000 lays out the chips in a row, so the chip at askedByMe has a holder.
        chips.measure(0, 0); chips.layout(0, 0, 4000, 200)
        val askedByMe = list.viewModel.filterItems.indexOfFirst { it.value == "askedByMe" }
        // Reset to false before the tap, so the wait below needs the filtered load to finish
        // rather than seeing the first load's true.
        list.viewModel.isDataLoaded.value = false
        chips.findViewHolderForAdapterPosition(askedByMe)!!.itemView.performClick()
        waitFor { list.viewModel.isDataLoaded.value == true }
        // Only the question posted in this test remains; the one already held for sit-1 is left
        // out.
        assertEquals(listOf("Where is the canteen?"), list.viewModel.questionItems.filter { !it.isLoaderUi }.map { it.title })
    }

    /** What the question page's list shows, laid out. */
    private fun QuestionDetailActivity.shown(): List<String> = binding.answerList.run {
        // The list is laid out before reading, so childCount covers the bound rows.
        measure(0, 0); layout(0, 0, 1080, 4000)
        (0 until childCount).flatMap { app.media.StandIn.texts(getChildAt(it)) }
    }

    /** The page of question que-1, once its list shows [text] (bindings are redrawn on the next frame). */
    private fun openQuestion(text: String): QuestionDetailActivity {
        // Always opens que-1 in sit-1.
        val intent = Intent(ApplicationProvider.getApplicationContext(), QuestionDetailActivity::class.java).putExtra("questionId", "que-1").putExtra("siteId", "sit-1")
        val screen = open(Robolectric.buildActivity(QuestionDetailActivity::class.java, intent))
        // Each round moves the clock on by 16 ms so the redrawn bindings appear in the list.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); screen.shown().any { text in it } }
        return screen
    }

    @Test
    fun theOpenedQuestionShowsItsQuestionAndAnswers() {
        // The answers come after the question.
        val screen = openQuestion("Use the Rooms page on Company News.")
        // The question's own title also shows, not only its answers.
        assertTrue(screen.shown().toString(), screen.shown().any { "How do I book a meeting room?" in it })
    }

    @Test
    fun answerOnTheQuestionPage() {
        val screen = openQuestion("Use the Rooms page on Company News.")
        val editor = screen.binding.postParentLayout
        editor.postCommentEditText.setText("Second floor.")
        editor.postButtonTextView.performClick()
        // The answer must show as a whole text of its own, ignoring only surrounding spaces.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); screen.shown().any { it.trim() == "Second floor." } }
        // Once the answer is posted, the comment field is cleared.
        assertEquals("", editor.postCommentEditText.text.toString())
    }
}
