/*
 * A callback for an OrganizerListResponse: it clears isLoading, hides progress, and hands the
 * body, context and flag to AttendingOrganizerViewModel.applyBody.
 */
package app.album

import android.content.Context
import app.cache.OrganizerListResponse

class AlbumBodyHandler(
    private val viewModel: AttendingOrganizerViewModel,
    private val context: Context,
    private val flag: Boolean,
    private val mode: Int = 0
) : (OrganizerListResponse) -> Unit {

    override fun invoke(body: OrganizerListResponse) {

        viewModel.isLoading = false
        // 8 is the value of View.GONE.
        viewModel.progressVisibility.value = 8
        AttendingOrganizerViewModel.applyBody(
            viewModel,
            body,
            context,
            flag
        )
    }

}
