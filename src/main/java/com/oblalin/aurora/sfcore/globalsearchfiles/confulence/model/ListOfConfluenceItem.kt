package com.oblalin.aurora.sfcore.globalsearchfiles.confulence.model

import com.google.gson.annotations.SerializedName

/** A row of the Confluence search results; an empty [itemType] marks the loader row. */
data class ListOfConfluenceItem(
    @SerializedName("itemType")
    var itemType: String = "",
    @SerializedName("item")
    var item: ConfluenceItem? = null
)
