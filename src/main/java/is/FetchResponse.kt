package `is`

import com.google.gson.annotations.SerializedName

/** The social networks a campaign can be shared to, each with whether the user has shared it. */
class FetchResponse {
    @SerializedName("facebook")
    var facebook: Network? = null

    @SerializedName("twitter")
    var twitter: Network? = null

    @SerializedName("linkedin")
    var linkedin: Network? = null

    /** One network of a campaign. */
    class Network {
        @SerializedName("hasShared")
        var isHasShared: Boolean = false
    }
}
