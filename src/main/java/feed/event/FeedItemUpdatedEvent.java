package feed.event;

import com.oblalin.aurora.sfcore.model.feed.FeedItem2;

/**
 * A feed post changed on another screen (a reply added, the post edited): feeds showing the post
 * with id itemId put item in its place. contentId is the content the post belongs to, if any.
 */
public class FeedItemUpdatedEvent {
    public String itemId;
    public String contentId;
    public FeedItem2 item;
}
