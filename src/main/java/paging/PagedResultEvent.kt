package paging

import app.paging.PagedResponse
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.sfcore.model.ContentDetailsModel

/**
 * A type-1 answer carrying one page of a paged listing (the user's favourite files): the status,
 * its message and the page, whose files and next page's token sit in [result].
 */
open class PagedResultEvent : ContentDetailsModel() {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("result")
    var result: PagedResponse? = null
}
