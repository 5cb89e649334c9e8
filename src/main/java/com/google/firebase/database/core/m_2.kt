package com.google.firebase.database.core

import com.google.firebase.database.connection.ListenHashProvider
import com.google.firebase.database.core.utilities.i_2

/**
 * The database's repo: its connection [c], its run context [h], and the pending transactions
 * kept in trees of runnables. No server is reached, so the connection only keeps the listens.
 */
class m_2 {
    @JvmField
    val c = Connection()

    @JvmField
    val h = e_2()

    /** Drops the transaction pending at [tree]. */
    fun j(tree: i_2) {
        tree.value = null
    }

    /** Runs the transaction pending at [tree] again, then drops it. */
    fun l(tree: i_2) {
        (tree.value as? Runnable)?.run()
        tree.value = null
    }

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
