package scrolling

import android.view.View
import keyboard.KeyboardUtils

/** Scroll handling of the forms; kind 2 (help and feedback) closes the keyboard as the form scrolls. */
class ScrollChangeListener(private val kind: Int) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            2 -> if (scrollY != oldScrollY) KeyboardUtils.hideKeyboard(v.findFocus())
        }
    }
}
