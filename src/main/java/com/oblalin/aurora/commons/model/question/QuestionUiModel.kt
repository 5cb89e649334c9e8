package com.oblalin.aurora.commons.model.question

/** The text row under the question: the answer count, or a prompt when there is none yet. */
data class QuestionUiModel(
    var isDuplicate: Boolean,
    var hasAnswers: Boolean,
    var askedByName: String,
    var answerCount: Int
) : IQuestionDetailQuestionModel {
    override val typeOfData: Int
        get() = 3
}
