package models

import com.google.gson.annotations.SerializedName

/** A file found by the type-2 file search, as its list shows it. */
class FavoriteItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName(value = "title", alternate = ["name"]) var title: String? = null,
    @SerializedName("context") var context: String? = null,
    @SerializedName("isFavorited") var isFavorited: Boolean = false,
    @SerializedName("url") var url: String? = null
) {
    /** The favourite flag under the setter name the favourite handlers call. */
    fun setIsFavorited(value: Boolean) {
        isFavorited = value
    }
}

/** A page of found files as the server sends it. */
class FavoriteItemPage {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<FavoriteItem>? = null
}
