package confluence.files

import android.content.Context
import results.ApiResult
import results.ErrorResult

class ReportConfluenceErrorLambda(
    private val viewModel: FileListingViewModel,
    private val context: Context,
    private val result: ApiResult
) {
    /**
     * Cast throws unless result is an ErrorResult; a null throwable becomes a generic one.
     */
    suspend operator fun invoke() {
        viewModel.showError(
            context,
            (result as ErrorResult).throwable ?: Throwable("Genric")
        )
    }
}
