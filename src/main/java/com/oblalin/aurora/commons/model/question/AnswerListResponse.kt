/*
 * Gson fills these fields from one page of a question's answers, and any field whose key is
 * missing stays null.
 */
package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/** A page of a question's answers. */
class AnswerListResponse {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<Answer>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null

    @SerializedName("total")
    var total: Int? = null
}
