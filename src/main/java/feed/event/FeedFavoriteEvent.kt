/*
 * Immutable value pairing a feed element id with a favourite flag. @JvmField exposes both as plain
 * Java fields.
 */
package feed.event

data class FeedFavoriteEvent(
    @JvmField val isFavorite: Boolean,
    @JvmField val feedElementId: String,
)
