package com.oblalin.aurora.commons.database.zeus.tables

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A content item of a home tile (row of the `content` table): what the tile shows of a page, event
 * or album. isLoaderUI marks the loader row at the end of a page of items.
 */
@Parcelize
class ContentEntity(
    var _id: Int = 0,
    var contentId: String? = null,
    var title: String? = null,
    var type: String? = null,
    var publishedAt: String? = null,
    var modifiedAt: String? = null,
    var excerpt: String? = null,
    var authorName: String? = null,
    var startsAt: String? = null,
    var timezoneName: String? = null,
    var startsDate: String? = null,
    var listOfCarouselItemsDate: String? = null,
    var timezoneIsoValue: String? = null,
    var timezoneOffset: Long? = null,
    var endsAt: String? = null,
    var isAllDay: Boolean? = null,
    var isMultiDay: Boolean? = null,
    var imageUrl: String? = null,
    var imageLandscape: String? = null,
    var entityId: String? = null,
    var mustRead: Boolean? = null,
    var mandatory: Boolean? = null,
    var layout: String? = null,
    var siteImageUrl: String? = null,
    var audience: String? = null,
    var siteName: String? = null,
    var siteId: String? = null,
    var isVideo: Boolean? = null,
    var providerName: String? = null,
    var isPrivateSite: Boolean? = null,
    var source: String? = null,
    var url: String? = null,
    var authorId: String? = null,
    var position: Int = 0,
    var isLoaderUI: Boolean = false,
    var itemType: String? = null
) : Parcelable
