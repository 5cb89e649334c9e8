package videomodel

import com.google.gson.annotations.SerializedName

/** A page of video search results, paged by token. */
class VideoSearchResult(
    @SerializedName("listOfItems")
    val listOfItems: ArrayList<Any?>? = null,
    @SerializedName("nextPageToken")
    val nextPageToken: String? = null
)
