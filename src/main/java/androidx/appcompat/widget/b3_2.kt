package androidx.appcompat.widget

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AllFiles_Fragment

/**
 * Editor actions of the app's search fields; [f] picks the screen. 1: a file list's search box
 * (AllFiles_Fragment): the search key loads the list again for the typed text.
 */
class b3_2(private val target: Any, private val f: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (f) {
            1 -> {
                val isSearch = actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
                if (!isSearch || view.text.toString().trim().isEmpty()) return false
                (view as? android.widget.EditText)?.let { AppUtils.hideKeyboard(it) }
                (target as AllFiles_Fragment).reloadFiles()
                return true
            }
            else -> throw IllegalArgumentException("b3_2: no editor action for $f")
        }
    }
}
