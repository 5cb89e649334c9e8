package app.ui

import android.view.View

/** Shows the view (VISIBLE). */
fun View.showView() {
    visibility = View.VISIBLE
}

/** Hides the view and frees its space (GONE). */
fun View.hideView() {
    visibility = View.GONE
}

/** The same, for callers that pass the view. */
object ViewVisibility {
    @JvmStatic
    fun show(view: View) = view.showView()

    @JvmStatic
    fun hide(view: View) = view.hideView()
}
