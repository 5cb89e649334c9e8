package polls

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import feedviewmodel.FeedPollViewModel
import results.ApiResult

/** Sends a vote put in the poll view model's trigger (kind 8: a post's poll). */
class PollVoteFunction(private val viewModel: FeedPollViewModel, private val kind: Int) :
    Function<Pair<String?, String?>, LiveData<ApiResult>> {

    override fun apply(input: Pair<String?, String?>): LiveData<ApiResult> {
        val (feedId, answerId) = input
        return viewModel.repository.send(viewModel.repository.apiService.votePoll(feedId, mapOf("optionId" to answerId)), feedId)
    }
}
