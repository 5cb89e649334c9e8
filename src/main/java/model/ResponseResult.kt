package model

import com.google.gson.annotations.SerializedName

/**
 * The type-1 app configuration the data server's getAppConfig answers with: the org's branding,
 * its feed and listing settings, the asset and splash addresses, and the maintenance and
 * segmentation switches. The splash saves it through store.DataStore; a field the answer leaves
 * out stays null and keeps the stored value.
 */
class ResponseResult {
    @SerializedName("orgName")
    var orgName: String? = null

    @SerializedName("packageVersion")
    var packageVersion: String? = null

    @SerializedName("brandingColor")
    var brandColor: String? = null

    @SerializedName("primaryColor")
    var primaryColor: String? = null

    @SerializedName("headerBackgroundColor")
    var headerBackgroundColor: String? = null

    @SerializedName("headerPreset")
    var headerPreset: String? = null

    @SerializedName("alertBackgroundColor")
    var alertBackgroundColor: String? = null

    @SerializedName("alertTextColor")
    var alertTextColor: String? = null

    @SerializedName("splashImgUrl")
    var splashImgUrl: String? = null

    @SerializedName("assetBaseUrl")
    var assetBaseUrl: String? = null

    @SerializedName("feedMode")
    var feedMode: String? = null

    @SerializedName("feedPlaceholder")
    var feedPlaceholder: String? = null

    @SerializedName("listingCount")
    var listingCount: Int? = null

    @SerializedName("facebookAppId")
    var facebookAppId: String? = null

    @SerializedName("isMaintenanceModeEnabled")
    var isMaintenanceModeEnabled: Boolean? = null

    @SerializedName("isSegmentEnabled")
    var isSegmentEnabled: Boolean? = null
}
