/*
 * Each collection calls the shared delete endpoint with the question kind and emits the mapped
 * response.
 */
package qna2

import kotlinx.coroutines.flow.flow

fun DeleteQuestionFlow(repository: ApiRepository, questionId: String) = flow {
    emit(
        repository.mapResponse(
            repository.service.deleteQuestionOrAnswer(
                questionId,
                "delete",
                "question"
            )
        )
    )
}
