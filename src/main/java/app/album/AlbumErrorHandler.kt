package app.album

import app.errors.toApiError

class AlbumErrorHandler(
    private val viewModel: AttendingOrganizerViewModel
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {

        viewModel.stateLiveData.m(8)
        viewModel.errorLiveData.m(
            when {
                // Without a repository the error is published as null instead of being converted.
                viewModel.baseRepositorys != null -> e.toApiError()
                else -> null
            }
        )
    }

}
