package sitecontent

import com.google.gson.annotations.SerializedName

/** A page category of a site, offered in the Page category filter. */
class PageCategory {
    @SerializedName(value = "id", alternate = ["categoryId"])
    var id: String? = null

    @SerializedName(value = "name", alternate = ["title"])
    var name: String? = null
}
