package com.oblalin.aurora.commons.model.recognition

import com.google.gson.annotations.SerializedName

/** The awards a person received, each with how often and in which feed posts. */
class PeopleAwardList {
    @SerializedName(value = "results", alternate = ["listOfItems"])
    var results: ArrayList<AwardItem>? = null
}
