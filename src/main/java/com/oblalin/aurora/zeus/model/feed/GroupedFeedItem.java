package com.oblalin.aurora.zeus.model.feed;

import com.oblalin.aurora.commons.model.feed.AuthoredBy;

/**
 * One content (page, album, blog post, event) of a grouped timeline post of the type-2 feed,
 * with its picture, its site and author, and for an event its dates and time zone.
 */
public class GroupedFeedItem {
    public String id;
    public String title;
    public String type;
    public String createdAt;
    public String imgUrl;
    public String imgTHUMB720BY480URL;
    public String startsAt;
    public String endsAt;
    public boolean isAllDay;
    public boolean isMultiDay;
    public String timezoneName;
    public String timezoneIso;
    public int timezoneOffset;
    public FeedItem.Site site;
    public AuthoredBy authoredBy;
}
