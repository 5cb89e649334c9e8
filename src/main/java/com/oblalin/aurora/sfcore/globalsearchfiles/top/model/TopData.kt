package com.oblalin.aurora.sfcore.globalsearchfiles.top.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A global search hit: a person, site, content, link, video or question as the back end sends
 * it, and the row the result list shows for it (subType, suggested term, title line).
 */
@Parcelize
open class TopData(
    var id: String? = null,
    var type: String? = null,
    var subType: String? = null,
    var title: String? = null,
    var name: String? = null,
    var description: String? = null,
    var excerpt: String? = null,
    var url: String? = null,
    var img: String? = null,
    var imgLandscape: String? = null,
    var imageUrlForContent: String? = null,
    var imgFile: ImgFile? = null,
    var contentId: String? = null,
    var siteId: String? = null,
    var site: Site? = null,
    var peopleId: String? = null,
    var location: String? = null,
    var titleAndDesignation: String? = null,
    var titleAndDesignationForPeople: String? = null,
    var suggestedTem: String? = null,
    var access: String? = null,
    var category: Category? = null,
    var memberCount: Int? = null,
    var isOwner: Boolean? = null,
    var isManager: Boolean? = null,
    var isMandatory: Boolean? = null,
    var isMustRead: Boolean? = null,
    var hasRead: Boolean? = null,
    var publishAt: String? = null,
    var modifiedAt: String? = null,
    var startsAt: String? = null,
    var endsAt: String? = null,
    var isAllDay: Boolean? = null,
    var isMultiDay: Boolean? = null,
    var timezoneIso: String? = null,
    var timezoneName: String? = null,
    var timezoneOffset: Long? = null,
    var askedBy: Person? = null,
    var answerCount: Int? = null,
    var hasApprovedAnswer: Boolean? = null,
    var isDuplicate: Boolean? = null
) : Parcelable {

    /** A file's picture: its id and thumbnail URL. */
    @Parcelize
    class ImgFile(var id: String? = null, var thumbnailImg: String? = null) : Parcelable

    /** The site a hit belongs to, with its picture documents. */
    @Parcelize
    class Site(
        var siteId: String? = null,
        var name: String? = null,
        var img: String? = null,
        var imgContentDocumentId: String? = null,
        var siteTitleContentDocumentId: String? = null
    ) : Parcelable

    @Parcelize
    class Category(var id: String? = null, var name: String? = null) : Parcelable

    @Parcelize
    class Person(var peopleId: String? = null, var name: String? = null) : Parcelable
}
