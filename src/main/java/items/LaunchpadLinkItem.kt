package items

import com.google.gson.annotations.SerializedName

/** A link of the type-2 launchpad: its name and address. */
data class LaunchpadLinkItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null
)
