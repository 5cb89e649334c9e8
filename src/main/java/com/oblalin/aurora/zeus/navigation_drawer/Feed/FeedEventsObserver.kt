package com.oblalin.aurora.zeus.navigation_drawer.Feed

import app.dispatch2.StateActionRunnable
import feeddate.FeedEventDateModel
import io.reactivex.functions.Consumer

/**
 * Puts the dates worked out for a feed event post on its row, on the main thread: [kind] 24 a
 * grouped timeline's child post, 25 the post itself, 26 the post's posted-on date.
 */
class FeedEventsObserver(@JvmField val fragment: FeedFragment, private val kind: Int) : Consumer<FeedEventDateModel> {
    override fun accept(model: FeedEventDateModel) {
        fragment.activity?.runOnUiThread(StateActionRunnable(kind, this, model))
    }
}
