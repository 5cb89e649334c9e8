package com.oblalin.aurora.sfcore.globalsearchfiles.people.model

import com.google.gson.annotations.SerializedName

/** A page of the global search's people. */
data class PeopleSearchResult(
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<PeopleSearchResultItem>? = null,
    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
)

/** A row of the people results, holding the person; [isLoaderUI] marks the loader row. */
data class PeopleSearchResultItem(
    @SerializedName("item")
    var item: PeopleSearchListItem? = null,
    var isLoaderUI: Boolean = false
)

/** A person found by the global search. */
data class PeopleSearchListItem(
    @SerializedName("peopleId")
    var peopleId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("img")
    var imageUrl: String? = null
)
