package com.oblalin.aurora.sfcore.model.feed;

import java.util.List;

/**
 * Answer of a type-1 feed page: the posts (listOfItems) or, when there are none, the server's
 * message saying why.
 */
public class FeedResponseWrapper {
    private String status;
    private String message;
    private Result result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<FeedItem> listOfItems;

        public List<FeedItem> getListOfItems() {
            return listOfItems;
        }
    }
}
