package com.oblalin.aurora.sfcore.model.feed;

/** A type-1 feed post as the feed lists it and its events carry it. */
public class FeedItem2 extends FeedItem {
}
