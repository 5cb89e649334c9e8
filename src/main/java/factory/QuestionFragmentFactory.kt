package factory

import android.os.Bundle
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment

/** Builds the screens of the ask-a-question flow with their arguments. */
object QuestionFragmentFactory {
    /** The site picker; [isRecognitionFlow] makes it report to the recognition flow's host. */
    @JvmStatic
    fun newSelectSiteFragment(siteId: String?, siteName: String?, isRecognitionFlow: Boolean): QuesSelectSiteFragment {
        val fragment = QuesSelectSiteFragment()
        fragment.arguments = Bundle().apply {
            putString("siteId", siteId)
            putString("sitename", siteName)
            putBoolean("isRecognitionFlow", isRecognitionFlow)
        }
        return fragment
    }
}
