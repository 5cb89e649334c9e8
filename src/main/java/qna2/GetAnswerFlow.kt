/*
 * Each collection fetches one answer by id and emits it as a Resource.
 */
package qna2

import kotlinx.coroutines.flow.flow

fun GetAnswerFlow(repository: ApiRepository, answerId: String) = flow {
    val response = repository.service.getAnswerById(answerId)
    emit(repository.toResource(response, true))
}
