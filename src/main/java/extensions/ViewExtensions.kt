package extensions

import android.view.View

/** Hides the view and frees its space (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** True for a string that is there and not blank. */
fun String?.isValidString(): Boolean = !isNullOrBlank()

/** Focuses the view and asks for the soft keyboard on it. */
fun View.showKeyboard() {
    requestFocus()
    val service = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    service.showSoftInput(this, 0)
}
