package favorite

import com.google.gson.annotations.SerializedName

/** A person in the signed-in user's favourites list. */
class PeopleFavoriteItem {
    @SerializedName("peopleId")
    var peopleId: String? = null

    @SerializedName("sfUserId")
    var sfUserId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("department")
    var department: String? = null

    @SerializedName("location")
    var location: String? = null

    @SerializedName("img")
    var img: String? = null

    /** The person owns the site whose list this is. */
    @SerializedName("isOwner")
    var isOwner: Boolean = false
}
