package items

import com.google.gson.annotations.SerializedName

/** An app of the type-2 launchpad: its name, icon and address. */
data class LaunchpadAppItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("img") val img: String? = null,
    @SerializedName("url") val url: String? = null
)
