package com.google.firebase.database.core

import com.google.firebase.database.connection.ListenHashProvider

/**
 * The database's repo: its connection [c] and its run context [h]. No server is reached, so the
 * connection only keeps the listens.
 */
class m_2 {
    @JvmField
    val c = Connection()

    @JvmField
    val h = e_2()

    /** Told when a request to the server is answered; a null code is success. */
    fun interface RequestResultCallback {
        fun onRequestResult(errorCode: String?, errorMessage: String?)
    }

    /** The listens asked of the server, by path and parameters. */
    class Connection {
        private val listens = LinkedHashSet<String>()

        @Synchronized
        fun listen(path: String, params: String, hash: ListenHashProvider?, tag: Long?, onComplete: RequestResultCallback) {
            listens.add("$path?$params")
            onComplete.onRequestResult(null, null)
        }

        @Synchronized
        fun unlisten(path: String, params: String) {
            listens.remove("$path?$params")
        }
    }
}
