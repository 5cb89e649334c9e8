package qna2

import com.oblalin.aurora.commons.model.question.QuestionListRequest
import app.home.LocalDataRepository
import kotlinx.coroutines.flow.flow

/**
 * Uses the repository's simpplrJwtRestService, unlike the flows built on ApiRepository.
 */
fun LocalDataRepository.GetQuestionListFlow(request: QuestionListRequest) =
    flow {
        val response = simpplrJwtRestService.getQuestionList(request)
        emit(toResource(response, true))

    }
