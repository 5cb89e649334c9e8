/*
 * Six constants naming where a feed reply was made from.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum FeedReplyType {
    HOME_FEEDREPLY,SITE_FEEDREPLY,CONTENT_FEEDREPLY,EMAIL_LINK_FEEDREPLY,
    INTERNAL_LINK_FEEDREPLY,NOTIFICATION_FEEDREPLY;
}
