package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/** An answer to a question; the list adds a loader row of its own, flagged by [isLoaderUi]. */
data class Answer(
    @SerializedName("id") var id: String? = null,
    @SerializedName("body") var body: String? = null,
    @SerializedName("voteCount") var voteCount: Int? = null,
    @SerializedName("isVoted") var isVoted: Boolean? = null,
    @SerializedName("question") var question: QuestionDetailResponse? = null,
    var isValueChanged: Boolean = false,
    var isLoaderUi: Boolean = false
) : IQuestionDetailQuestionModel {
    override val typeOfData: Int
        get() = 2
}
