package com.oblalin.aurora.sfcore.globalsearchfiles.files.model

import com.google.gson.annotations.SerializedName

/** A page of the global search's files. */
data class SearchFileResponse(
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<SearchFileItem>? = null,
    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
)

/** A row of the file results, holding the file. */
data class SearchFileItem(
    @SerializedName("item")
    var item: FileListItem? = null
)
