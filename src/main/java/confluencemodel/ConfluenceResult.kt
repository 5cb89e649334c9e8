package confluencemodel

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.model.ListOfConfluenceItem

/** A page of Confluence search results. */
data class ConfluenceResult(
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<ListOfConfluenceItem>? = null,
    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
)
