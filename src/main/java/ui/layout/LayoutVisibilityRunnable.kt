package ui.layout

import android.view.View

/** Hides the view when run (mode 1: the award toast strip, after it has shown). */
class LayoutVisibilityRunnable(val view: View, val mode: Int) : Runnable {
    override fun run() {
        view.visibility = View.GONE
    }
}
