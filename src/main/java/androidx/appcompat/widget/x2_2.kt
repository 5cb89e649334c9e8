package androidx.appcompat.widget

import android.view.View
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AllFiles_Fragment

/**
 * Focus changes of the app's search fields; [f] picks the screen. 1: a file list's search box
 * (AllFiles_Fragment): taking focus keeps the list's position, to come back to when the search
 * is cancelled, and offers the cancel action.
 */
class x2_2(private val target: Any, private val f: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (f) {
            1 -> {
                if (!hasFocus) return
                val fragment = target as AllFiles_Fragment
                fragment.scrollPosition = fragment.layoutManager.findFirstVisibleItemPosition()
                fragment.cancelAction.visibility = View.VISIBLE
                AppUtils.showKeyboard(view)
            }
            else -> throw IllegalArgumentException("x2_2: no focus handler for $f")
        }
    }
}
