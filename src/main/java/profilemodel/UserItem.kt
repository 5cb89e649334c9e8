package profilemodel

import com.google.gson.annotations.SerializedName

/** A person as the profile and org-chart lists show them. */
open class UserItem(
    @SerializedName("peopleId") var peopleId: String? = null,
    @SerializedName("sfUserId") var sfUserId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("img") var img: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("department") var department: String? = null,
    @SerializedName("location") var location: String? = null
)
