package com.oblalin.aurora.sfcore.utils

/** The soft keyboard's visibility changes, as app.ui.SoftKeyboardObserver reports them. */
object KeyboardUtils {

    /** Told whether the soft keyboard came up (true) or went away (false). */
    interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }
}
