/*
 * Each collection fetches one question's details by id and emits them as a Resource.
 */
package qna2

import kotlinx.coroutines.flow.flow

fun GetQuestionDetailFlow(repository: ApiRepository, questionId: String) =
    flow {
        val response = repository.service.getQuestionDetail(questionId)
        emit(repository.toResource(response, true))
    }
