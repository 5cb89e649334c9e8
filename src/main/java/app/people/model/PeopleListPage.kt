package app.people.model

import com.google.gson.annotations.SerializedName

/** A page of people filter values and the offset of the next page. */
class PeopleListPage(
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<PeopleListItem>? = null,
    @SerializedName("nextPageToken")
    var nextPageToken: Int? = null
)
