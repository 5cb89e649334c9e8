package app.sitefiles

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files.model.ListOfItems

/** A page of a site's files and folders. */
data class SiteFilesPage(
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<ListOfItems>? = null,
    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
)
