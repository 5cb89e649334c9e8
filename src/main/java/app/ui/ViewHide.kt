package app.ui

import android.view.View

/** Hides the view and frees its space (GONE). */
fun View.hide() {
    visibility = View.GONE
}
