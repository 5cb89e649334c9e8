/*
 * Carries one question for its detail page, read from JSON through the SerializedName keys and
 * parcelled between screens. It is also a row of the detail list: typeOfData 1 marks it as the
 * question row, beside answers (2), the text row (3) and the skeleton (4). It nests itself through
 * duplicateOf and holds QuestionItem duplicates in listOfDuplicates. Its answer field holds an
 * Answer whose own question field can point back to a QuestionDetailResponse.
 */
package com.oblalin.aurora.commons.model.question

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A question as its detail page shows it, with its site, author, files and approved answer. */
@Parcelize
data class QuestionDetailResponse(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("questionId")
    var questionId: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("body")
    var body: String? = null,
    @SerializedName("siteId")
    var siteId: String? = null,
    @SerializedName("site")
    var site: Site? = null,
    @SerializedName("askedBy")
    var askedBy: AuthorBy? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("publishedAt")
    var publishedAt: String? = null,
    @SerializedName("lastEditedAt")
    var lastEditedAt: String? = null,
    @SerializedName("canDelete")
    var canDelete: Boolean? = null,
    @SerializedName("listOfFiles")
    var listOfFiles: ArrayList<FileItem>? = null,
    @SerializedName("content")
    var content: Content? = null,
    @SerializedName("answer")
    var answer: Answer? = null,
    @SerializedName("hasApprovedAnswer")
    var hasApprovedAnswer: Boolean? = null,
    @SerializedName("isDuplicate")
    var isDuplicate: Boolean? = null,
    @SerializedName("duplicateOf")
    var duplicateOf: QuestionDetailResponse? = null,
    @SerializedName("isQuestionHasOriginalQuestion")
    var isQuestionHasOriginalQuestion: Boolean? = null,
    @SerializedName("isQuestionHasOriginalQuestionApproveAns")
    var isQuestionHasOriginalQuestionApproveAns: Boolean? = null,
    @SerializedName("listOfDuplicates")
    var listOfDuplicates: ArrayList<QuestionItem>? = null
) : Parcelable, IQuestionDetailQuestionModel {
    // Fixed at 1 so the detail list draws this item with the question row layout.
    override val typeOfData: Int
        get() = 1
}
