/*
 * Holds one page of feed results as Gson reads it from JSON: the items, the new and total counts,
 * a view-all link and the token for the next page. Gson matches each field to the JSON key named
 * in its @SerializedName and writes the field directly. The setters therefore matter only to code
 * that builds or edits a payload by hand.
 */
package app.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.feed8.FeedItem;
import counts.NewCounts;
import counts.TotalCounts;

import java.util.List;

public final class FeedPayload {
    @SerializedName("listOfItems")
    @Expose
    private List<FeedItem> listOfItems = null;
    @SerializedName("newCounts")
    @Expose
    private NewCounts newCounts;
    /**
     * Because this is a primitive int, a response with no nextPageToken key leaves it at 0 instead
     * of null.
     */
    @SerializedName("nextPageToken")
    @Expose
    private int nextPageToken;
    @SerializedName("totalCounts")
    @Expose
    private TotalCounts totalCounts;
    @SerializedName("viewAllLink")
    @Expose
    private String viewAllLink;

    public List<FeedItem> getListOfItems() {
        return this.listOfItems;
    }

    public NewCounts getNewCounts() {
        return this.newCounts;
    }

    public int getNextPageToken() {
        return this.nextPageToken;
    }

    public TotalCounts getTotalCounts() {
        return this.totalCounts;
    }

    public String getViewAllLink() {
        return this.viewAllLink;
    }

    public void setListOfItems(List<FeedItem> listOfItems) {
        this.listOfItems = listOfItems;
    }

    public void setNewCounts(NewCounts newCounts) {
        this.newCounts = newCounts;
    }

    public void setNextPageToken(int nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public void setTotalCounts(TotalCounts totalCounts) {
        this.totalCounts = totalCounts;
    }

    public void setViewAllLink(String viewAllLink) {
        this.viewAllLink = viewAllLink;
    }

}
