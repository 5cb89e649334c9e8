/*
 * One page of feed results: the item list plus an integer token for requesting the next page, both
 * filled by Gson from the JSON keys.
 */
package app.feed8;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FeedPage {
    @SerializedName("listOfItems")
    @Expose
    private List<FeedItem> listOfItems = null;

    /**
     * An int, so an absent key reads as 0.
     */
    @SerializedName("nextPageToken")
    @Expose
    private int nextPageToken;

    public List<FeedItem> getListOfItems() {
        return listOfItems;
    }


    public int getNextPageToken() {
        return nextPageToken;
    }


    public void setListOfItems(List<FeedItem> listOfItems) {
        this.listOfItems = listOfItems;
    }


    public void setNextPageToken(int nextPageToken) {
        this.nextPageToken = nextPageToken;
    }
}
