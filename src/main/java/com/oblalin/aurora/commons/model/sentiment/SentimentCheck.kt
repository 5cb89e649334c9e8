package com.oblalin.aurora.commons.model.sentiment

import com.google.gson.annotations.SerializedName

/**
 * A reader's sentiment rating of a content item, with the totals the server returns once rated.
 * A value whose [error] holds "error" stands for a failed request.
 */
data class SentimentCheck(
    var contentId: String? = null,
    var rating: Int? = null,
    var feedback: String? = null,
    var ratedAt: String? = null,
    var ratedAtConverted: String? = null,
    var weightedAverage: Double? = null,
    var totalRatings: Int? = null,
    var ratings: List<Int>? = null,
    var averageResponsePosition: Int? = null,
    var showFinalResults: Boolean? = null,
    @SerializedName("isEnabled")
    var enabled: Boolean? = null,
    var error: String? = null
)
