package search

import kotlinx.coroutines.CoroutineScope
import viewmodel.AutoCompleteSearchViewModel

/**
 * Runs the autocomplete search for [query] again; ResultCollector starts it after a connection
 * or timeout failure. A null query searches for the empty string. [previous] is unused and kept
 * for the callers that pass it.
 */
class AutoCompleteSearchTask(
    private val viewModel: AutoCompleteSearchViewModel,
    private val query: String?,
    @Suppress("UNUSED_PARAMETER") previous: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.search(query ?: "")
    }
}
