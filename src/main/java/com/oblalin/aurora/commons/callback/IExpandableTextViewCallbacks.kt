package com.oblalin.aurora.commons.callback

/** Taps inside an expandable text: a link, or its "see more" toggle. */
interface IExpandableTextViewCallbacks {
    fun clickedLink(link: String)

    fun clickedOnSeeMore()
}
