package favoritelisting

import app.content.ContentItem

/** A page of listed contents (favourites or search results) in the data server's envelope. */
class FavoriteListing {
    val status: String? = null
    val message: String? = null
    val result: Result? = null

    class Result {
        val listOfItems: ArrayList<ContentItem?>? = null
        /** The next page's offset; 0 or less on the last page. */
        val nextPageToken: Int = 0
        val totalRecords: Int = 0
    }
}
