/*
 * Suspend action on a coroutine scope calling m(false) on the view model's loading holder,
 * ignoring completion.
 */
package app.recognition2

import kotlinx.coroutines.CoroutineScope

class SetLoadingFalseAction(private val viewModel: RecognitionViewModel) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: RecognitionViewModel, completion: Any?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.m(false)
    }
}
