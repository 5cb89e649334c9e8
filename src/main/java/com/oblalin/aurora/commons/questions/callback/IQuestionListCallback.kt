package com.oblalin.aurora.commons.questions.callback

import com.oblalin.aurora.commons.model.question.QuestionItem

/** What a question list's rows ask of their screen. */
interface IQuestionListCallback {
    fun onClickPeopleId(sfUserId: String?, peopleId: String?)

    fun openCreateQuestion()

    fun deleteQuestion(item: QuestionItem, position: Int)

    fun openAnotherQuestion(questionId: String, siteId: String)
}
