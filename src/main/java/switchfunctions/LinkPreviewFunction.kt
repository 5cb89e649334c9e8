package switchfunctions

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import feedviewmodel.FeedLinkViewModel
import results.ApiResult

/** Fetches the preview of a link put in the link view model's trigger; an error carries the request. */
class LinkPreviewFunction(private val viewModel: FeedLinkViewModel) : Function<FeedLinkViewModel.LinkRequest, LiveData<ApiResult>> {

    override fun apply(input: FeedLinkViewModel.LinkRequest): LiveData<ApiResult> {
        val repository = viewModel.repository
        return repository.send(repository.apiService.getLinkPreview(input.url), input)
    }
}
