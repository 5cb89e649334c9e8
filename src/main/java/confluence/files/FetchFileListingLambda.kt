package confluence.files

import app.recognition4.ResponseCollector
import deeplink2.ErrorMapper
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2
import search2.ConfluenceSearchFlow
import android.content.Context

/**
 * Lists files for one spaceKey; recursive and context only reach the collector.
 */
class FetchFileListingLambda(
    private val viewModel: FileListingViewModel,
    private val spaceKey: String,
    private val recursive: Boolean,
    private val context: Context
) {
    /**
     * Returns nothing; the collector delivers results to the view model.
     */
    suspend operator fun invoke() {
        // Builds the file listing flow from the repository, wraps it with the error handler and collects it
        d_2(
            i_2(ConfluenceSearchFlow(viewModel.repository, spaceKey, null)),
            ErrorMapper(viewModel.repository, null, 8)
        ).collect(ResponseCollector(viewModel, recursive, context, 3))
    }
}
