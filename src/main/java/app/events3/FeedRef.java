/*
 * Pairs a FeedItem2 reference, null at first, with title and subtitle strings that start empty.
 */
package app.events3;

import com.oblalin.aurora.zeus.model.feed.FeedItem2;

public final class FeedRef {
    public FeedItem2 meta;
    public String title = "";
    public String subtitle = "";
}
