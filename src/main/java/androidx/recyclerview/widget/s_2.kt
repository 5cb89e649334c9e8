package androidx.recyclerview.widget

import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.SelectAwardFragment
import keyboard.KeyboardUtils

/** Scrolling of the app's lists; [f] picks the screen that [target] is. */
class s_2(private val target: Any, private val f: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (f) {
            // Dragging the award list puts the search keyboard away.
            11 -> if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                KeyboardUtils.hideKeyboard((target as SelectAwardFragment).binding?.editSearch)
            }
        }
    }
}
