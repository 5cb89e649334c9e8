package com.oblalin.aurora.commons.database.core.tables

import android.os.Parcelable
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import kotlinx.parcelize.Parcelize

/**
 * A content item of a home section or tile (row of the `content` table): tileType names the list it
 * belongs to ("must_read", "popular", "upcoming_events", ...). isLoader marks the loader or
 * "show all" row at the end of a list. A tapped one reaches the home as a row of type 4.
 */
@Parcelize
class ContentEntity(
    var _id: Int = 0,
    var id: String? = null,
    var title: String? = null,
    var type: String? = null,
    var publishedAt: String? = null,
    var modifiedAt: String? = null,
    var excerpt: String? = null,
    var authorName: String? = null,
    var startsAt: String? = null,
    var timezoneName: String? = null,
    var startDate: String? = null,
    var monthDate: String? = null,
    var timezoneIso: String? = null,
    var timezoneOffset: Long? = null,
    var endsAt: String? = null,
    var isAllDay: Boolean? = null,
    var isMultiDay: Boolean? = null,
    var imgUrl: String? = null,
    var imgLandscapeUrl: String? = null,
    var contentId: String? = null,
    var hasRead: Boolean? = null,
    var isMustRead: Boolean? = null,
    var tileType: String? = null,
    var imgContentDocumentId: String? = null,
    var audience: String? = null,
    var siteName: String? = null,
    var isVideo: Boolean? = null,
    var providerName: String? = null,
    var isPrivateSite: Boolean? = null,
    var siteId: String? = null,
    var url: String? = null,
    var authorId: String? = null,
    var position: Int = 0,
    var isLoader: Boolean = false,
    var itemType: String? = null,
    /** The content's own type as the tile shows it ("page", "event", "blog_post", "album"). */
    var contentType: String? = null,
    /** The source the tile was built from, as analytics names it. */
    var tileSource: String? = null,
    /** A links tile entry's title (url holds its address). */
    var linkTitle: String? = null
) : HomeBaseModel(4), Parcelable
