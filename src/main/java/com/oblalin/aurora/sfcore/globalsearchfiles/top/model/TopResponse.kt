package com.oblalin.aurora.sfcore.globalsearchfiles.top.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One page of the global search's "Top" results, with the corrected term the back end suggests. */
@Parcelize
class TopResponse(
    var nextPageToken: String? = null,
    var suggestedTerm: String? = null,
    var listOfItems: ArrayList<TopItem?>? = null
) : Parcelable
