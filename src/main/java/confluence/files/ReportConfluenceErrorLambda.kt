/*
 * Shows a file listing failure from an ApiResult through the view model's error dialog; it can
 * also run as a suspend lambda on a coroutine scope.
 */
package confluence.files

import android.content.Context
import results.ApiResult
import results.ErrorResult

class ReportConfluenceErrorLambda(
    private val viewModel: FileListingViewModel,
    private val context: Context,
    private val result: ApiResult
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(viewModel: FileListingViewModel, context: Context, result: ApiResult, completion: Any?) :
        this(viewModel, context, result)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // The result must be an ErrorResult or the cast throws, and a missing throwable becomes a
        // generic one.
        viewModel.showError(
            context,
            (result as ErrorResult).throwable ?: Throwable("Genric")
        )
    }
}
