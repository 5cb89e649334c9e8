package com.oblalin.aurora.sfcore.globalsearchfiles.top.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A result of the global search: its kind (user, Link, site, Page, event, Question, tile...) and the item. */
@Parcelize
class TopItem(
    var itemType: String? = null,
    var item: TopData? = null
) : Parcelable
