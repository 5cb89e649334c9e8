package app.teltavan

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.sfcore.home.model.site.SiteItem

/** A page of site categories (each row's siteId is the category id, name its name); a null token means the last page. */
class SiteResult {
    @SerializedName("listOfItems")
    var listOfItems: List<SiteItem?>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
}
