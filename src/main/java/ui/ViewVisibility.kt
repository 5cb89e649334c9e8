/*
 * Shows a view, or hides it so it takes no space.
 */
package ui

import android.view.View

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}
