package com.oblalin.aurora.sfcore.model.feed;

import java.util.ArrayList;

/**
 * A page of a type-1 feed as the server answers it: the posts under result, and the server's
 * message when the feed could not be read ("Feed is disabled", not found...).
 */
public class FeedResponseWrapper {
    public String status;
    public String message;
    public Result result;

    public Result getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    /** The posts of the page and the token of the next one. */
    public static class Result {
        public ArrayList<FeedItem2> listOfItems;
        public String nextPageToken;

        public ArrayList<FeedItem2> getListOfItems() {
            return listOfItems;
        }
    }
}
