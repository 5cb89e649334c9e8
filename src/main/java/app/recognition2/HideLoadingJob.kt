/*
 * Passes false to the view model's loading.m when run and fits wherever a suspend block taking a
 * CoroutineScope is expected.
 */
package app.recognition2

import kotlinx.coroutines.CoroutineScope

internal class HideLoadingJob(private val viewModel: RecognitionViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * completion is ignored.
     */
    constructor(viewModel: RecognitionViewModel, completion: Any?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.m(false)
    }
}
