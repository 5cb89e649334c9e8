package postfunctions

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import feedviewmodel.WritePostViewModel
import results.ApiResult

/** Posts a reply put in the write view model's trigger; an error carries the reply's request id. */
class WritePostFunction(private val viewModel: WritePostViewModel) : Function<WritePostViewModel.ReplyRequest, LiveData<ApiResult>> {

    override fun apply(input: WritePostViewModel.ReplyRequest): LiveData<ApiResult> {
        val repository = viewModel.repository
        return repository.send(repository.apiService.postReply(input.feedId, input.params), input.requestId)
    }
}
