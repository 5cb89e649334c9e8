package com.oblalin.aurora.sfcore.home.model.site

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A site in a sites tile or list, with the user's membership. isViewAll marks the "view all"
 * entry and isLoaderUI the loading row at the end of a page; both are local.
 */
@Parcelize
data class SiteItem(
    @SerializedName("siteId")
    var siteId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("isFollower")
    var follower: Boolean = false,
    @SerializedName("followerCount")
    var followerCount: Int = 0,
    @SerializedName("isMember")
    var member: Boolean = false,
    @SerializedName("memberCount")
    var memberCount: Int = 0,
    @SerializedName("isAccessRequested")
    var accessRequested: Boolean = false,
    var isViewAll: Boolean = false,
    var isLoaderUI: Boolean = false
) : Parcelable
