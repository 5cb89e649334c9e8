package utils

import android.view.View

/** Shows and hides views for the Java-style callers. */
object ViewVisibility {
    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }
}
