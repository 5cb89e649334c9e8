package qna2

import com.oblalin.aurora.commons.model.question.QuestionListRequest
import app.home.LocalDataRepository
import kotlinx.coroutines.flow.flow

fun LocalDataRepository.GetQuestionListForContentFlow(
    request: QuestionListRequest
) = flow {
    // Runs on each collection; results pass through the repository as a Resource.
    val response =
        simpplrJwtRestService.getQuestionListForContent(request)
    emit(toResource(response, true))


}
