package searchresult

import com.oblalin.aurora.sfcore.model.ContentDetailsModel

/** A content looked up by id: its type tells which screen opens it. */
class ContentSearchResult : ContentDetailsModel() {
    var result: Result? = null

    class Result {
        var contentType: ContentType? = null
    }

    class ContentType {
        var type: String? = null
    }
}
