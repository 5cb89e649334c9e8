package pages

/** A page of a site category's pages: the status and the rows with the next page's token. */
class PagesResponse {
    var status: String? = null
    var message: String? = null
    var result: Result? = null

    class Result {
        var listOfItems: ArrayList<PageItem> = ArrayList()
        var nextPageToken: Int = 0
    }
}
