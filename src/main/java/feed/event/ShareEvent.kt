package feed.event

import app.content.ContentType

/**
 * Published when a content item has been shared to the feed.
 */
class ShareEvent {
    @JvmField
    var contentId: String? = null

    @JvmField
    var contentType: ContentType? = null
}
