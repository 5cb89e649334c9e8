package com.oblalin.aurora.zeus.model.feed;

/** A type-2 post as a reply screen reads its body and shared link from it. */
public class FeedPost extends FeedItem {
}
