package com.oblalin.aurora.zeus.model.feed

import com.google.gson.annotations.SerializedName

/** A page of app type 2's feed: its posts and the token of the next page (none on the last). */
class FeedPage(
    @SerializedName("listOfItems") val listOfItems: List<FeedItem2>? = null,
    @SerializedName("nextPageToken") val nextPageToken: String? = null
)
