package app.network.gson

import com.google.firebase.database.core.SyncTree
import com.google.firebase.database.core.m_2

/** The answer of a listen request (kind 23), handed to the listen's [listener]; an error carries its code and message. */
class NetworkResult(val source: Any?, private val listener: SyncTree.CompletionListener, val kind: Int) :
    m_2.RequestResultCallback {
    override fun onRequestResult(errorCode: String?, errorMessage: String?) {
        listener.onListenComplete(if (errorCode == null) null else "$errorCode: $errorMessage")
    }
}
