package viewmodel

import app.media.ContentDetailViewModel
import kotlinx.coroutines.CoroutineScope

/** Launched from the type-1 page screen: confirms that the content is still valid. */
class ValidateContentJob(private val viewModel: ContentDetailViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.validateContent()
    }
}
