package searchstate

import com.oblalin.aurora.zeus.model.ContentModel

/** A type-2 content looked up by id: its type tells which screen opens it. */
class ContentSearchState : ContentModel() {
    var result: Result? = null

    class Result {
        var contentType: ContentType? = null
    }

    class ContentType {
        var type: String? = null
    }
}
