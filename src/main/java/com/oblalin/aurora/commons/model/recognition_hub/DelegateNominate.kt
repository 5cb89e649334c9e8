package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** The user's pending recognition actions: nominations to make and direct awards delegated to them. */
class DelegateNominate {
    @SerializedName("nominations")
    var nominations: ArrayList<DelegateItem>? = null

    @SerializedName("delegates")
    var delegates: ArrayList<DelegateItem>? = null

    @SerializedName("total")
    var total: Int? = null
}
