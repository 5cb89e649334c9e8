package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.view.View

/** Taps on a recognition post's recipients (kind 0 their pictures, 1 their names) list or open them. */
class ReplyViewClickListener(private val fragment: ReplyFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.showRecognitionAwardees()
    }
}
