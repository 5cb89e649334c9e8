package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/** A page of questions: the items, the next page's start and how many there are in all. */
class QuestionListResponse {
    @SerializedName(value = "questionItems", alternate = ["listOfItems"])
    var questionItems: ArrayList<QuestionItem>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null

    @SerializedName(value = "noOfRecord", alternate = ["total"])
    var noOfRecord: Int? = null
}
