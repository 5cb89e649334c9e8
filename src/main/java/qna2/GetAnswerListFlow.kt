/*
 * Each collection fetches the answer list for the request and emits it through mapResponse, not
 * toResource.
 */
package qna2

import com.oblalin.aurora.commons.model.question.QuestionListRequest
import kotlinx.coroutines.flow.flow

fun GetAnswerListFlow(
    repository: ApiRepository, request: QuestionListRequest
) = flow {
    val response = repository.service.getAnswerListForQuestion(request)
    emit(repository.mapResponse(response))

}
