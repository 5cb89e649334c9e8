/*
 * Each collection sends one vote on the answer and emits the mapped response.
 */
package qna2

import kotlinx.coroutines.flow.flow

fun VoteAnswerFlow(
    upvote: Boolean, repository: ApiRepository, answerId: String
) = flow {
    // A false upvote flag sends a downvote.
    val action: String = if (upvote) "upvote" else "downvote"
    val response =
        repository.service.upvoteAndDownVoteAnswer(answerId, action)
    emit(repository.mapResponse(response))

}
