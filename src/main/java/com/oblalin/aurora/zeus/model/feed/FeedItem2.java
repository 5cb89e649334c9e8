package com.oblalin.aurora.zeus.model.feed;

/** A type-2 feed post as one post's screen and its replies load it. */
public class FeedItem2 extends FeedItem {
}
