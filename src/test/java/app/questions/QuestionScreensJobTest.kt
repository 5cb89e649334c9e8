package app.questions

import android.content.Intent
import android.widget.EditText
import androidx.core.os.bundleOf
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionFragment
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.simpplr.cb.envestnet.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testrun.MainThreadRetrofit

/** Questions and answers (type 1, after its log-in): asked in a site's composer, with a description or a picture; answered with a picture on the question's page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class QuestionScreensJobTest {
    @get:Rule
    val backend = StandIn.Backend(logIn = true)

    /** The site sit-1's Ask composer, as its question list's Ask opens it. */
    private fun composer(): CreateQuestionActivity {
        StandIn.online()
        return backend.open(CreateQuestionActivity::class.java, Intent(BaseApplication.instance, CreateQuestionActivity::class.java)
            .putExtra("coming_form", "siteQuestionList").putExtra("data", bundleOf("siteId" to "sit-1", "sitename" to "Company News")))
    }

    private fun CreateQuestionActivity.writer() = supportFragmentManager.fragments.filterIsInstance<WriteQuestionFragment>().single()

    /** The composer's question titled [title] posted: the question's page, which the composer opens. */
    private fun CreateQuestionActivity.post(title: String): QuestionDetailActivity {
        writer().requireView().findViewById<EditText>(R.id.inputTextQuestion).setText(title)
        writer().mBinding.postButton.performClick()
        return backend.open(QuestionDetailActivity::class.java, StandIn.started(QuestionDetailActivity::class.java))
    }

    /** What the question's page shows, laid out. */
    private fun QuestionDetailActivity.shown(): List<String> = binding.answerList.run {
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        measure(0, 0); layout(0, 0, 1080, 4000)
        (0 until childCount).flatMap { StandIn.texts(getChildAt(it)) }
    }

    /** A description typed in the composer reads on the question's page as text (no document, no tags). */
    @Test
    fun aQuestionsDescriptionReadsAsText() {
        val activity = composer()
        activity.writer().requireView().findViewById<EditText>(R.id.inputTextDescription).setText("Any lockers near the gym?")
        val page = activity.post("Where do I keep my bag?")
        StandIn.waitFor { page.shown().takeIf { "Any lockers near the gym?" in it } }
    }
}
