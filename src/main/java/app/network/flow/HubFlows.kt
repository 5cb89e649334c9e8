package app.network.flow

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition_hub.DirectAwardPostRequest
import com.oblalin.aurora.commons.model.recognition_hub.NominationAwardPostRequest
import comment.AwardCommentPostRequest
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

// The blocks of the hub's request flows: each emits Loading, then the call's result.

private suspend fun <T> FlowCollector<Any?>.emitCall(repository: AppConfig, request: suspend () -> Response<T>) {
    emit(Resource.Loading<T>())
    emit(repository.toResource(request()))
}

/** Likes (liked) or unlikes a comment of an award. */
class CommentLikeFlow(
    private val liked: Boolean,
    private val repository: AppConfig,
    private val awardId: String,
    private val commentId: String,
    completion: Any?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emitCall(repository) {
        val service = repository.awsEnvService
        if (liked) service.likeAwardComment(awardId, commentId) else service.unlikeAwardComment(awardId, commentId)
    }
}

/** Cheers (cheer) or takes back the cheer of an award. */
class AwardByIdFlow(
    private val cheer: Boolean,
    private val repository: AppConfig,
    private val awardId: String,
    completion: Any?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emitCall(repository) {
        val service = repository.awsEnvService
        if (cheer) service.cheerAward(awardId) else service.unCheerAward(awardId)
    }
}

/** A page of the hub's activity feed. */
class MentionsFlow(
    private val repository: AppConfig,
    private val skip: Int,
    private val size: Int,
    completion: Any?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        collector.emitCall(repository) { repository.awsEnvService.getActivityData(skip, size) }
}

/** A page of the hub's activities, of every type. */
class ObserveSocialProfileFlow(
    private val repository: AppConfig,
    private val skip: Int,
    private val size: Int,
    completion: Any?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        collector.emitCall(repository) { repository.awsEnvService.getActivityResponseForDraleLor(ArrayList(), skip, size) }
}

/** Gives a direct award of the instance [id]. */
class DirectAwardFlow(
    private val repository: AppConfig,
    private val id: String?,
    private val request: DirectAwardPostRequest,
    completion: Any?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        collector.emitCall(repository) { repository.awsEnvService.postDirectRecognitionAward(id, request) }
}

/** Submits the nomination. */
class SubmitNominationFlow(
    private val repository: AppConfig,
    private val request: NominationAwardPostRequest,
    completion: Any?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        collector.emitCall(repository) { repository.awsEnvService.postNominationRecognitionAward(request) }
}

/** Posts a comment on an award. */
class CreateCommentFlow(
    private val repository: AppConfig,
    private val awardId: String,
    private val request: AwardCommentPostRequest,
    completion: Any?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        collector.emitCall(repository) { repository.awsEnvService.postAwardComment(awardId, request) }
}

/** A page of the votes that [userId] had in a nomination instance. */
class NominationFlowFetcher(
    private val repository: AppConfig,
    private val nominationInstanceId: String,
    private val userId: String,
    private val page: Int,
    private val size: Int,
    completion: Any?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emitCall(repository) {
        repository.awsEnvService.getUserListForNominee(nominationInstanceId, userId, page, size)
    }
}
