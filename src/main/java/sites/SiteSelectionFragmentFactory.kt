package sites

import android.os.Bundle
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment

/** The site picker, for a question or (isRecognitionFlow) for the feed a recognition goes to. */
object SiteSelectionFragmentFactory {
    @JvmStatic
    fun createSiteSelection(siteId: String?, siteName: String?, isRecognitionFlow: Boolean): QuesSelectSiteFragment {
        val args = Bundle()
        args.putString("siteId", siteId)
        args.putString("sitename", siteName)
        args.putBoolean("isRecognitionFlow", isRecognitionFlow)
        return QuesSelectSiteFragment().apply { arguments = args }
    }
}
