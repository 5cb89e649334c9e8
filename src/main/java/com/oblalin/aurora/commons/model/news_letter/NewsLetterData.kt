package com.oblalin.aurora.commons.model.news_letter

import com.google.gson.annotations.SerializedName

/** A newsletter as the type-2 back end sends it: its subject and the HTML snapshot to show. */
class NewsLetterData(
    @SerializedName("subject") val subject: String? = null,
    @SerializedName("snapshotHtml") val snapshotHtml: String? = null
)
