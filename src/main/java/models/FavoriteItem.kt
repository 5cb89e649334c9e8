package models

import com.google.gson.annotations.SerializedName

/** A file found by the type-2 file search: a row of the content adapter's files list. */
typealias FavoriteItem = app.files.FileListItem2

/** A page of found files as the server sends it. */
class FavoriteItemPage {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<FavoriteItem>? = null
}
