package viewmodel

import app.media.ContentDetailViewModel
import kotlinx.coroutines.CoroutineScope

/** Launched from the type-1 page screen: dismisses the content's validation reminder. */
class DismissValidationJob(private val viewModel: ContentDetailViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dismissValidation()
    }
}
