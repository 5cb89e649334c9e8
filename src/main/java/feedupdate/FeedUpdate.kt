package feedupdate

import com.oblalin.aurora.zeus.model.feed.FeedItem2

/** A post changed on its reply screen, as the feeds receive it through FeedUpdateBus. */
class FeedUpdate {
    var postId: String? = null

    /** The content the post was made on, when it was. */
    var postedOnId: String? = null

    var feedItem: FeedItem2? = null
}
