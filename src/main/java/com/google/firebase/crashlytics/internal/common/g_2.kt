package com.google.firebase.crashlytics.internal.common

/** App-wide display state of app type 1, shared by its screens. */
object g_2 {
    /** True while the dark theme is in use. */
    @JvmField
    var g = false

    /** True once the current theme has been reported; cleared when the theme flips. */
    @JvmField
    var h = false

    /** The widest a tab's content may be, in pixels (set at splash from tab_max_width). */
    @JvmField
    var i = 0

    /** True after a log-out clean-up has run once. */
    @JvmField
    var s = false
}
