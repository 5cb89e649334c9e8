package app.tasks

import app.network.gson.NetworkResult
import app.tracking.ListenSubjectProvider
import com.google.firebase.database.core.SyncTree
import com.google.firebase.database.core.m_2
import com.google.firebase.database.core.view.QuerySpec

/** Starts a listen (kind 24) on the connection of [provider]'s repo; the answer goes to [listener]. */
class ListenRunnable(
    val kind: Int,
    private val provider: ListenSubjectProvider,
    private val query: QuerySpec,
    private val listener: SyncTree.CompletionListener
) : Runnable {
    override fun run() {
        val repo = provider.subject as m_2
        repo.c.listen(query.path, query.params, null, null, NetworkResult(provider, listener, 23))
    }
}
