package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import androidx.lifecycle.Observer

/**
 * Observer of a request LiveData whose screen keeps no result: observing is what starts the
 * request (a switchMap'd LiveData runs its loader only while observed). [kind] names the request;
 * 5 is the endorse / un-endorse of ProfileExpertiseFragment, whose row shows the new state at once.
 */
class NetworkResponseObserver(private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
    }
}
