package app.recognition2

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import kotlinx.coroutines.flow.FlowCollector

/** Posts the recognition [data] (the feed post as JSON) and emits Loading, then the result. */
suspend fun FlowCollector<Resource<BaseResponse<FeedItem2>>>.submitRecognitionData(
    repository: GiveRecognitionRepository,
    data: String
) {
    emit(Resource.Loading())
    emit(repository.toResource(repository.awsEnvService.postRecognitionFeed(data)))
}
