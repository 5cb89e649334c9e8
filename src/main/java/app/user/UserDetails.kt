/*
 * Holds the signed-in user's profile as Gson fills it from a JSON answer, one mutable property per
 * field; every property starts as null or false and keeps that value when its key is missing.
 */
package app.user

import com.google.gson.annotations.SerializedName

/** The signed-in user of app type 2 ("v1/identity/people/me"): identity, locale, time zone and connected accounts. */
class UserDetails {
    /**
     * Read from "uid", or from "userId" when the answer uses that key instead.
     */
    @SerializedName(value = "uid", alternate = ["userId"])
    var uid: String? = null

    /**
     * Read from "userName", or from "name" when the answer uses that key.
     */
    @SerializedName(value = "userName", alternate = ["name"])
    var userName: String? = null

    var locale: String? = null
    var timezoneIso: String? = null
    var timezoneName: String? = null
    var timezoneOffset: Int? = null
    var isAppManager: Boolean = false
    var profileImageUrlOriginal: String? = null

    /**
     * The JSON key drops the "is" prefix of the property name, so the annotation maps the two.
     */
    @SerializedName("hasConnectedGoogleDriveAccount")
    var isHasConnectedGoogleDriveAccount: Boolean = false

    @SerializedName("hasConnectedBoxAccount")
    var isHasConnectedBoxAccount: Boolean = false

    @SerializedName("hasConnectedOneDriveAccount")
    var isHasConnectedOneDriveAccount: Boolean = false

    @SerializedName("hasConnectedSharepointAccount")
    var isHasConnectedSharepointAccount: Boolean = false

    var feedSort: String? = null
    var feedFilter: String? = null
    var hasConnectedLinkedInAccount: Boolean = false
    var hasConnectedTwitterAccount: Boolean = false
}
