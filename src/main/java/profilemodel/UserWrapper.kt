package profilemodel

import com.google.gson.annotations.SerializedName

/** One entry of a people list (such as a manager's direct reports), wrapping the person. */
data class UserWrapper(
    @SerializedName("user") val user: UserItem
)
