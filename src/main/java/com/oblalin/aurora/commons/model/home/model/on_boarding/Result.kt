package com.oblalin.aurora.commons.model.home.model.on_boarding

import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.home.model.ImageFile
import com.oblalin.aurora.commons.model.home.model.ItemSite

/** The on-boarding contents of the home screen. */
class Result(val listOfItems: List<OnBoardingItem?>? = null)

/** One on-boarding entry, wrapping its content. */
class OnBoardingItem(val data: OnBoardingContent)

/** An on-boarding content, with whether the user has read it. */
class OnBoardingContent(
    val contentId: String? = null,
    val title: String? = null,
    val type: String? = null,
    val excerpt: String? = null,
    val publishAt: String? = null,
    val modifiedAt: String? = null,
    val startsAt: String? = null,
    val endsAt: String? = null,
    val timezoneName: String? = null,
    val timezoneIso: String? = null,
    val timezoneOffset: Long? = null,
    val isAllDay: Boolean? = null,
    val isMultiDay: Boolean? = null,
    val img: String? = null,
    val imgLandscape: String? = null,
    val imgLandscapeFile: ImageFile? = null,
    val isContentRead: Boolean? = null,
    val isMustRead: Boolean? = null,
    val authoredBy: AuthoredBy? = null,
    val site: ItemSite? = null
)
