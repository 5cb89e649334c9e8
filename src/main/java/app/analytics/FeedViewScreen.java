/*
 * Four constants naming feed views, two written in lowercase event style.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum FeedViewScreen {
    HOME_FEEDVIEW,CONTENT_FEEDVIEW, event_favorite_feed, event_search_feed;
}
