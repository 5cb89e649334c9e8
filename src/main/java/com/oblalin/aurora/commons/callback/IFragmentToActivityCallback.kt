package com.oblalin.aurora.commons.callback

import android.os.Bundle

/** What the ask-a-question screens ask of their host activity. */
interface IFragmentToActivityCallback {
    /** Shows the site picker. */
    fun openTeltaVanFragment()

    /** Shows the question editor for the site in [bundle] ("siteId", "sitename", ...). */
    fun openWriteQuesFragment(bundle: Bundle?)

    fun setActivityTitle(title: String)

    /** The question was posted (or picked): [bundle] holds "questionId", "siteId", "questionItem". */
    fun sendActivityResult(bundle: Bundle?)
}
