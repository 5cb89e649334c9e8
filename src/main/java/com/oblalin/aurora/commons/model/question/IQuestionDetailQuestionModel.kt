package com.oblalin.aurora.commons.model.question

/**
 * A row of the question detail list; [typeOfData] is its view type there:
 * 1 the question, 2 an answer, 3 the text row, 4 the loading skeleton.
 */
interface IQuestionDetailQuestionModel {
    val typeOfData: Int
}
