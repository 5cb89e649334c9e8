package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

/** Ends the highlight of the reply the screen was opened on (kind 1), a while after it was shown. */
class FeedbackObserverFunction(private val fragment: ReplyFragment, private val kind: Int) : Runnable {

    override fun run() {
        if (!fragment.isAdded) return
        fragment.recentComments.forEachIndexed { index, comment ->
            if (comment.highlight) {
                comment.setHighlight(false)
                fragment.commentsAdapter.notifyItemChanged(index)
            }
        }
    }
}
