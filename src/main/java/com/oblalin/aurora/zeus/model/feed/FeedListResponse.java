package com.oblalin.aurora.zeus.model.feed;

import java.util.ArrayList;

/** A page of feed items with their recent comments. */
public class FeedListResponse {
    public String status;
    public Result result;

    public static class Result {
        public ArrayList<FeedItem> listOfItems;
    }
}
