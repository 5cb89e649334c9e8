package app.sites

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.sfcore.home.model.site.SiteItem

/** A page of the type-1 site search; a null or 0 nextPageToken means no page follows. */
class SiteListResult {
    @SerializedName("listOfItems")
    val listOfItems: ArrayList<SiteItem>? = null

    @SerializedName("nextPageToken")
    val nextPageToken: Int? = null
}
