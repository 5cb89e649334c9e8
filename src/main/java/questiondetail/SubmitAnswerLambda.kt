/*
 * Builds an answer request for the shown question, with file ids and a JSON body naming local
 * files, then sends it as an edit or a new answer and hands each result to answerState.
 */
package questiondetail

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import common.attachFileNames
import qna.PostQuestionRequest

suspend fun SubmitAnswerLambda(
    viewModel: QuestionDetailViewModel,
    body: String,
    answerFileLocalNames: ArrayList<String>,
    listOfFiles: ArrayList<String>
) {
    val requestAnswer = PostQuestionRequest()
    requestAnswer.questionId = viewModel.questionDetail?.questionId
    requestAnswer.listOfFiles = listOfFiles
    if (okio.v.J(body)) {
        val rawJson = body.attachFileNames(
            answerFileLocalNames,
        )
        requestAnswer.body = JsonParser.parseString(rawJson) as JsonObject
    }

    // Read and cleared before sending, so the next post creates an answer unless the screen sets
    // an id again.
    val edited = viewModel.editedAnswerId
    viewModel.editedAnswerId = null
    (if (edited != null) viewModel.repository.editAnswer(edited, requestAnswer) else viewModel.repository
        .createAnswer(
            requestAnswer
        ))
        .collect {
            viewModel.loadingState.m(false)
            viewModel.answerState.m(it)
        }
}
