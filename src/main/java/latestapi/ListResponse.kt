package latestapi

import com.google.gson.annotations.SerializedName

/** A page of a type-1 listing of latest items. */
class ListResponse : com.oblalin.aurora.sfcore.model.ContentDetailsModel() {
    @SerializedName("result")
    var result: ListItem? = null
}
