package events

import com.oblalin.aurora.zeus.model.feed.FeedContent

/**
 * A comment of a content was changed: [comment] now stands at [position] of the screen's comment
 * list, and [payload] is what its row's refresh carries.
 */
class CommentUpdateEvent(
    @JvmField val position: Int,
    @JvmField val comment: FeedContent,
    @JvmField val payload: Any?
)
