package eventdetail

import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import app.context.BaseApplication
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.envestnet.R

/** The event body's web view pauses while a screen (authors, files) is stacked over the event, and resumes after. */
class EventDetailFragmentListener(private val fragment: EventDetailFragment, private val kind: Int) :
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
