package extensions

import android.view.View

/** Hides the view and frees its space (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** True for a string that is there and not blank. */
fun String?.isValidString(): Boolean = !isNullOrBlank()
