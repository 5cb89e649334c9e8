package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import app.core2.ErrorLogger
import com.google.gson.internal.e_2
import io.reactivex.functions.Consumer

/**
 * The reply screen's bus events: kind 1 a change of the app's settings (the screen closes once the
 * feed is turned off), 2 an error of that bus, 3 a change under the post in the live database (its
 * replies are loaded again).
 */
class PeopleListAdapter(private val fragment: ReplyFragment, private val kind: Int) : Consumer<Any> {

    override fun accept(event: Any) {
        when (kind) {
            1 -> if (!e_2.i0()) fragment.activity?.finish()
            2 -> if (event is Throwable) ErrorLogger.logException(event)
            else -> if (fragment.isAdded) fragment.loadReplies()
        }
    }
}
