package utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/** Tells when the soft keyboard of an activity opens or closes. */
object KeyboardVisibility {
    /** [listener] hears true when the keyboard covers more than a sixth of the screen, false when it goes. */
    @JvmStatic
    fun setListener(activity: Activity?, listener: (Boolean) -> Unit) {
        val root = activity?.window?.decorView ?: return
        var open = false
        root.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            val isOpen = root.height - visible.bottom > root.height / 6
            if (isOpen != open) {
                open = isOpen
                listener(isOpen)
            }
        })
    }
}
