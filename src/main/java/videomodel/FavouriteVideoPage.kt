package videomodel

import com.google.gson.annotations.SerializedName

/** A page of the user's favourite videos; nextPageToken is absent on the last page. */
class FavouriteVideoPage(
    @SerializedName("listOfItems")
    val listOfItems: ArrayList<FavouriteVideoItem?>? = null,
    @SerializedName("nextPageToken")
    val nextPageToken: Int? = null
)
