package model

import com.google.gson.annotations.SerializedName

/** A person in a type-1 people list (directory, site members). */
class PeopleItem2 {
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

    @SerializedName("address")
    var address: String? = null

    /** "owner" or "member" in a site's member list. */
    @SerializedName("owner_member")
    var owner_member: String? = null

    /** "OWNER", "MANAGER" or "MEMBER" in a site's member list. */
    @SerializedName("userType")
    var userType: String? = null

    @SerializedName(value = "img", alternate = ["profileImg"])
    var profileImg: String? = null

    @SerializedName("mediumPhotoUrl")
    var mediumPhotoUrl: String? = null

    @SerializedName("isFavorited")
    var isFavorited: Boolean = false

    /** Sets [isFavorited], under the name the favourite-change handlers call. */
    fun setIsFavorited(favorited: Boolean) {
        isFavorited = favorited
    }
}
