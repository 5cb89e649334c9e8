/*
 * Coroutine body that builds a flow from a FetchResponseBlock over the owner's siteRepository and
 * query, combines it with an ErrorMapper for the same repository, and collects the result into a
 * ResourceCollector.
 */
package app.feed6

import app.viewmodel.flow.ResourceCollector
import deeplink2.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2

class LoadPageJob(
    private val owner: SiteListViewModel,
    private val query: String,
    private val refresh: Boolean,
    private val append: Boolean
) : suspend (CoroutineScope) -> Unit {
    /** As launched by the view model: the last argument is the continuation, not used here. */
    constructor(owner: SiteListViewModel, query: String, refresh: Boolean, append: Boolean, continuation: Any?) :
        this(owner, query, refresh, append)

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = owner.siteRepository
        // The collector gets the same owner and refresh and append flags, so the results land back
        // on this view model.
        d_2(i_2(FetchResponseBlock(repository, query, null)), ErrorMapper(repository, null, 27))
            .collect(ResourceCollector(owner, refresh, append, 3))
    }
}
