package app.user

import com.google.gson.annotations.SerializedName

/** The signed-in user's own record, as "me" returns it: identity, locale and connected accounts. */
data class UserDetails(
    @SerializedName("userId") val uid: String? = null,
    @SerializedName("name") val userName: String? = null,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("timezoneIso") val timezoneIso: String? = null,
    @SerializedName("timezoneName") val timezoneName: String? = null,
    @SerializedName("timezoneOffset") val timezoneOffset: Int? = null,
    @SerializedName("isAppManager") val isAppManager: Boolean = false,
    @SerializedName("profileImageUrlOriginal") val profileImageUrlOriginal: String? = null,
    @SerializedName("hasConnectedGoogleDriveAccount") val isHasConnectedGoogleDriveAccount: Boolean = false,
    @SerializedName("hasConnectedBoxAccount") val isHasConnectedBoxAccount: Boolean = false,
    @SerializedName("hasConnectedOneDriveAccount") val isHasConnectedOneDriveAccount: Boolean = false,
    @SerializedName("hasConnectedSharepointAccount") val isHasConnectedSharepointAccount: Boolean = false,
    @SerializedName("feedSort") val feedSort: String? = null,
    @SerializedName("feedFilter") val feedFilter: String? = null,
    @SerializedName("hasConnectedLinkedInAccount") val hasConnectedLinkedInAccount: Boolean = false,
    @SerializedName("hasConnectedTwitterAccount") val hasConnectedTwitterAccount: Boolean = false
)
