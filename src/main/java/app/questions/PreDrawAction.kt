package app.questions

import android.view.View
import android.view.ViewTreeObserver

/** Pre-draw listener on [view] that runs [action] before each draw and lets the draw go on. */
class PreDrawAction(val view: View, private val action: Runnable, val kind: Int) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        action.run()
        return true
    }
}
