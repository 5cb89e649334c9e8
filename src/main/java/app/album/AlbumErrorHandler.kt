/*
 * A failure callback: it hides progress (8, View.GONE) and posts the throwable as an API error, or
 * null when the view model has no repository.
 */
package app.album

import app.errors.toApiError

class AlbumErrorHandler(
    private val viewModel: AttendingOrganizerViewModel,
    private val mode: Int = 0
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {

        viewModel.progressVisibility.value = 8
        viewModel.messageLiveData.setValue(
            when {
                viewModel.repository != null -> e.toApiError()
                else -> null
            }
        )
    }

}
