package feed.event

/**
 * Pairs a feed element id with a favourite flag; data class equality compares both fields.
 */
data class FeedFavoriteEvent(
    val isFavorite: Boolean,
    val feedElementId: String,
)
