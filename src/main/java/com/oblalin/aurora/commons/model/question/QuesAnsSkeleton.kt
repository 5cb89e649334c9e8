package com.oblalin.aurora.commons.model.question

/** The loading placeholder row of the question detail list. */
data class QuesAnsSkeleton(var isLoading: Boolean) : IQuestionDetailQuestionModel {
    override val typeOfData: Int
        get() = 4
}
