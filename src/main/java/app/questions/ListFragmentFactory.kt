package app.questions

import android.os.Bundle
import com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment

/** Builds the question list screens. */
object ListFragmentFactory {

    /** The question list, opened from comingFrom, with the site data (siteId, sitename...) in data. */
    @JvmStatic
    fun newQuestionListFragment(data: Bundle, comingFrom: String): QuestionListFragment {
        val fragment = QuestionListFragment()
        fragment.arguments = Bundle().apply {
            putString("coming_form", comingFrom)
            putBundle("data", data)
        }
        return fragment
    }
}
