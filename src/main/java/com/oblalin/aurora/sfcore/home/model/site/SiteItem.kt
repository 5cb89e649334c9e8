package com.oblalin.aurora.sfcore.home.model.site

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import kotlinx.parcelize.Parcelize

/**
 * A site of a home site tile or site list. A row with [isViewAll] is the tile's "view all" entry,
 * one with [isLoaderUI] the loading row at the end of a page. A home tile's site (or site category)
 * reaches the home as a row of the tile's type (12, or 11).
 */
@Parcelize
data class SiteItem(
    var siteId: String? = null,
    var name: String? = null,
    var img: String? = null,
    var access: String? = null,
    var categoryId: String? = null,
    var categoryName: String? = null,
    @SerializedName("isMember") var member: Boolean = false,
    @SerializedName("isFollower") var follower: Boolean = false,
    @SerializedName("isAccessRequested") var accessRequested: Boolean = false,
    @SerializedName("isFavorited") var favorited: Boolean = false,
    var memberCount: Int = 0,
    var followerCount: Int = 0,
    var isViewAll: Boolean = false,
    var isLoaderUI: Boolean = false
) : HomeBaseModel(12), Parcelable {

    /** This site as the record of the recently visited sites. */
    fun latestDataModel(): Latest {
        val latest = Latest()
        latest.siteId = siteId
        latest.name = name
        latest.img = img
        latest.access = access
        latest.categoryId = categoryId
        latest.categoryName = categoryName
        latest.setIsMember(member)
        latest.setIsFollower(follower)
        latest.setIsAccessRequested(accessRequested)
        latest.memberCount = memberCount
        latest.followerCount = followerCount
        return latest
    }
}
