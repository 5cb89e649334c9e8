package com.oblalin.aurora.commons.model.company_values

import com.google.gson.annotations.SerializedName

/** A page of company values; nextPageToken is the next page's start, absent on the last page. */
class CompanyValueResponse {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<CompanyValueItem>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
}
