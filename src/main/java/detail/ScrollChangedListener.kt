package detail

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.simpplr.cb.envestnet.R

/** Pull-to-refresh is enabled only while the page screen is scrolled to its top. */
class ScrollChangedListener(private val fragment: Fragment, private val kind: Int) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val root = fragment.view ?: return
        val scroll = root.findViewById<View>(R.id.nestedScrollView) ?: return
        root.findViewById<View>(R.id.activity_main_swipe_refresh_layout)?.isEnabled = scroll.scrollY == 0
    }
}
