package ui

import android.content.res.ColorStateList
import android.widget.ProgressBar

/** Tints the bar, its track and its indeterminate drawable in [color]. */
fun ProgressBar.setColor(color: Int) {
    val tint = ColorStateList.valueOf(color)
    progressTintList = tint
    progressBackgroundTintList = tint
    indeterminateTintList = tint
}
