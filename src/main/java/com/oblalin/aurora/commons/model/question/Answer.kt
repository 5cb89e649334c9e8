package com.oblalin.aurora.commons.model.question

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** An answer to a question; the list adds a loader row of its own, flagged by [isLoaderUi]. */
@Parcelize
data class Answer(
    @SerializedName("id") var id: String? = null,
    @SerializedName("body") var body: String? = null,
    @SerializedName("voteCount") var voteCount: Int? = null,
    @SerializedName("isVoted") var isVoted: Boolean? = null,
    @SerializedName("question") var question: QuestionDetailResponse? = null,
    @SerializedName("listOfFiles") var listOfFiles: ArrayList<FileItem>? = null,
    /** Whether the user may edit or delete it (their own answer). */
    @SerializedName("canEdit") var canEdit: Boolean? = null,
    @SerializedName("canDelete") var canDelete: Boolean? = null,
    var isValueChanged: Boolean = false,
    var isLoaderUi: Boolean = false
) : IQuestionDetailQuestionModel, Parcelable {
    override val typeOfData: Int
        get() = 2
}
