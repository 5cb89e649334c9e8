package com.oblalin.aurora.commons.questions.callback

/** A question screen that can tell the user a request failed for want of a network. */
interface INetworkErrorCallback {
    fun showNetworkError()
}
