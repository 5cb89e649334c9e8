package com.google.firebase.database.core

import com.google.firebase.database.connection.ConnectionTokenProvider
import java.util.concurrent.ScheduledExecutorService

/** Hands a token fetch's outcome to the connection's callback, on the connection's executor. */
class d_2(
    private val executor: ScheduledExecutorService,
    private val callback: ConnectionTokenProvider.GetTokenCallback
) : TokenProvider.GetTokenCompletionListener {

    override fun onSuccess(token: String) {
        executor.execute { callback.onSuccess(token) }
    }

    override fun onError(error: String) {
        executor.execute { callback.onError(error) }
    }
}
