package categoryapi

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.site.Category

/** A page of site categories; an empty nextPageToken means the last page. */
class CategoryResponse : com.oblalin.aurora.sfcore.model.ContentDetailsModel() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("category")
        var category: ArrayList<Category>? = null

        @SerializedName("nextPageToken")
        var nextPageToken: String? = null
    }
}
