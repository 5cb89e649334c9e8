/*
 * Immutable value holding only a feed id, exposed to Java as a plain field.
 */
package feed.event

data class FeedVoteEvent(
    @JvmField val feedId: String
)
