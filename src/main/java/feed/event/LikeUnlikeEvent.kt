package feed.event

/**
 * Published on the like buses when a content item is liked or unliked.
 */
class LikeUnlikeEvent {
    @JvmField
    var contentId: String? = null

    @JvmField
    var isLiked: Boolean = false
}
