package com.oblalin.aurora.sfcore.utils

/** Opens the app's own links inside the app. */
class InternalLinkHandlerUtility {

    /** Told the offset, in the web view, of the anchor that an internal link points at. */
    interface WebViewTragetOffset {
        fun offsetValue(i: Int)
    }
}
