package feed.event

/**
 * Published when a comment is added to or deleted from a content item's feed.
 */
class CommentCountEvent {
    @JvmField
    var contentId: String? = null

    @JvmField
    var isDeleted: Boolean = false
}
