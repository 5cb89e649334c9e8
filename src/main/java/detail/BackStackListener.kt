package detail

import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.envestnet.R

/** The page body's web view pauses while a screen (authors, files) is stacked over the page, and resumes after. */
class BackStackListener(private val fragment: PageDetailFragment, private val kind: Int) :
    FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (!fragment.isAdded) return
        val manager = (fragment.activity as DetailActivity_All?)?.detailFragmentManager ?: return
        if (manager.backStackEntryCount > 0) {
            fragment.pauseWebView()
        } else {
            fragment.view?.findViewById<WebView>(R.id.webView)?.onResume()
        }
    }
}
