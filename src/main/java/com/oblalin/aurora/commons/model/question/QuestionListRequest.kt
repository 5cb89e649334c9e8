package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/**
 * Body of the question and answer listings: a page of [pageSize] rows after [nextPageId],
 * filtered and sorted; [siteId] names the site of a site list ("sl"). Answers are listed for the
 * question [filterId].
 */
data class QuestionListRequest(
    @SerializedName("filter") var filter: String? = null,
    @SerializedName("size") var pageSize: Int? = null,
    @SerializedName("siteId") var siteId: String? = null,
    @SerializedName("sortBy") var sort: String? = null,
    @SerializedName("listType") var listType: String? = null,
    @SerializedName("nextPageToken") var nextPageId: Int? = null,
    @SerializedName("contentId") var contentId: String? = null,
    @SerializedName("questionId") var filterId: String? = null,
    @SerializedName("tag") var filterTag: String? = null
)
