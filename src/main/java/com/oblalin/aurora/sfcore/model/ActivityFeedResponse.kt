package com.oblalin.aurora.sfcore.model

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem

/** A page of the recognition hub's activity. */
class ActivityFeedResponse {
    @SerializedName(value = "results", alternate = ["listOfItems"])
    var results: ArrayList<ActivityItem>? = null
}
