package com.oblalin.aurora.commons.model.question

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A question in a list (search, site or content listing, suggestions). The list adds a header
 * row and a loader row of its own, flagged by [isHeader] and [isLoaderUi].
 */
@Parcelize
data class QuestionItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName("questionId") var questionId: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("siteId") var siteId: String? = null,
    @SerializedName("siteName") var siteName: String? = null,
    @SerializedName("contentId") var contentId: String? = null,
    @SerializedName("answerCount") var answerCount: Int? = null,
    @SerializedName("viewCount") var viewCount: Int? = null,
    @SerializedName("hasApprovedAnswer") var hasApprovedAnswer: Boolean? = null,
    @SerializedName("isDuplicate") var isDuplicate: Boolean? = null,
    @SerializedName("createdAt") var createdAt: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("listOfDuplicates") var listOfDuplicates: List<QuestionItem>? = null,
    var isHeader: Boolean = false,
    var isLoaderUi: Boolean = false
) : Parcelable
