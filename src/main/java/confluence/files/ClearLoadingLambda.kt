/*
 * Passes the current files to loadingState, then clears the fetching flag.
 */
package confluence.files

class ClearLoadingLambda(private val viewModel: FileListingViewModel) {
    suspend operator fun invoke() {
        viewModel.loadingState.j(viewModel.files)
        viewModel.isFetching = false
    }
}
