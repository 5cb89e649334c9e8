package viewmodel

import app.media.ContentDetailViewModel
import kotlinx.coroutines.CoroutineScope

/** Launched from the type-1 page screen: unpublishes the content of [siteId] whose validation lapsed. */
class UnpublishContentJob(
    private val viewModel: ContentDetailViewModel,
    private val siteId: String,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.unpublishContent(siteId)
    }
}
