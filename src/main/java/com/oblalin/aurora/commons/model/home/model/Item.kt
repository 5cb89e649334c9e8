package com.oblalin.aurora.commons.model.home.model

import com.oblalin.aurora.commons.model.feed.AuthoredBy

/** A carousel item: a content (page, event, album), a social campaign or a link. */
class Item(
    val id: String? = null,
    val title: String? = null,
    val type: String? = null,
    val status: String? = null,
    val url: String? = null,
    val excerpt: String? = null,
    val html: String? = null,
    val publishAt: String? = null,
    val modifiedAt: String? = null,
    val createdAt: String? = null,
    val startsAt: String? = null,
    val endsAt: String? = null,
    val timezoneName: String? = null,
    val timezoneIso: String? = null,
    val timezoneOffset: Long? = null,
    val isAllDay: Boolean? = null,
    val isMultiDay: Boolean? = null,
    val isMustRead: Boolean? = null,
    val imgLandscape: String? = null,
    val imgFile: ImageFile? = null,
    val imgLandscapeFile: ImageFile? = null,
    val listOfTopAlbumImages: List<AlbumImage>? = null,
    val thumbnailUrl: String? = null,
    val oembed: Oembed? = null,
    val campaignId: String? = null,
    val defaultDescription: String? = null,
    val providerName: String? = null,
    val networks: Networks? = null,
    val authoredBy: AuthoredBy? = null,
    val site: ItemSite? = null
)

/** An image file in its sizes. */
class ImageFile(
    val contentDocumentId: String? = null,
    val imgFullURL: String? = null,
    val imgTHUMB720BY480URL: String? = null
)

/** One of an album's top images; isVideo when it is a video. */
class AlbumImage(val isVideo: Boolean = false)

/** The preview of a shared link. */
class Oembed(
    val type: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnailUrl: String? = null
)

/** The networks a campaign can be shared to; a network is null when the campaign has none. */
class Networks(
    val facebook: Network? = null,
    val twitter: Network? = null,
    val linkedin: Network? = null
)

/** One network of a campaign: whether the user has shared it there. */
class Network(val hasShared: Boolean = false)

/** The site an item belongs to. */
class ItemSite(
    val siteId: String? = null,
    val name: String? = null,
    val isPrivate: Boolean? = null,
    val imgContentDocumentId: String? = null
)
