package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.people.PeopleItem

/** The people who nominated one nominee, their total, and whether their names are hidden. */
class NominationDetailResponse {
    @SerializedName(value = "nominees", alternate = ["listOfItems"])
    var nominees: ArrayList<PeopleItem>? = null

    @SerializedName("isAnonymized")
    var isAnonymized: Boolean? = null

    @SerializedName("total")
    var total: Int? = null
}
