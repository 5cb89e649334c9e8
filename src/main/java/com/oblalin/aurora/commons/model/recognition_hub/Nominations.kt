package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.people.PeopleItem

/** A page of an award instance's nominees, with the votes cast in all. */
class Nominations {
    @SerializedName(value = "nominees", alternate = ["listOfItems"])
    var nominees: ArrayList<PeopleItem>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null

    @SerializedName("totalVotes")
    var totalVotes: Int? = null
}
