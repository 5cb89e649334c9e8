/*
 * Each collection calls the shared delete endpoint with the answer kind and emits the mapped
 * response.
 */
package qna2

import kotlinx.coroutines.flow.flow

fun DeleteAnswerFlow(repository: ApiRepository, answerId: String) = flow {
    emit(
        repository.mapResponse(
            repository.service.deleteQuestionOrAnswer(
                answerId,
                "delete",
                "answer"
            )
        )
    )
}
