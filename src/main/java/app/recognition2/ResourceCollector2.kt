/*
 * Turns each Resource from the recognition submission into a main-dispatcher UI call. Loading,
 * error, success without data and success with a result each call a different helper. Only the
 * last case also starts SaveRecognitionAction on the IO dispatcher.
 */
package app.recognition2

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ResourceCollector2(
    private val viewModel: RecognitionViewModel,
    private val selectedPeopleIds: Map<String, PeopleItem?>,
    private val awardDetail: AwardDetail
) : FlowCollector<Resource<BaseResponse<FeedItem2>>> {

    override suspend fun emit(value: Resource<BaseResponse<FeedItem2>>) {
        return handleResource(value)
    }

    /**
     * The checks run in the order Loading, Error, Success, and any other Resource subtype is
     * ignored.
     */
    private suspend fun handleResource(resource: Resource<BaseResponse<FeedItem2>>) {
        if (resource is Resource.Loading) {
            withContext(Dispatchers.Main) { enableFlagLambda(viewModel) }
            return
        }
        if (resource is Resource.Error) {
            withContext(Dispatchers.Main) { loadFeedLambda(viewModel) }
            return
        }
        if (resource !is Resource.Success) {
            return
        }
        val data = resource.data
        val result = data?.result
        // A success whose body or result is null calls refreshFeedLambda rather than the error
        // helper.
        if (data == null || result == null) {
            withContext(Dispatchers.Main) { refreshFeedLambda(viewModel) }
            return
        }
        // withContext suspends until addedFeedItemLambda returns, so the save is launched only
        // after the item has been added.
        withContext(Dispatchers.Main) { addedFeedItemLambda(viewModel, result) }
        // Fire and forget: not tied to the collector's coroutine
        GlobalScope.launch(Dispatchers.IO) {
            // The action gets the same result that was just added, together with the recipients
            // and award detail that this collector was built with.
            SaveRecognitionAction(viewModel, result, selectedPeopleIds, awardDetail)()
        }
    }
}
