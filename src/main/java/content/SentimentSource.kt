package content

import app.content.ContentType

/** The content a detail screen has loaded, announced on the web view helper's subject. */
class SentimentSource {
    @JvmField
    var contentId: String? = null

    @JvmField
    var contentType: ContentType? = null
}
