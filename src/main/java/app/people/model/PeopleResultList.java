/*
 * One page of people results: the items and an integer token for fetching the following page.
 */
package app.people.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PeopleResultList {

    /**
     * Null, not an empty list, when the reply carries no listOfItems key.
     */
    @SerializedName("listOfItems")
    @Expose
    private List<PersonItem> listOfItems = null;

    /** Where the next page starts; null on the last page. */
    @SerializedName("nextPageToken")
    @Expose
    private Integer nextPageToken = null;

    /**
     * There is no setter for this field; it is only filled from JSON.
     */
    public Integer getNextPageToken() {
        return nextPageToken;
    }

    public List<PersonItem> getListOfItems() {
        return listOfItems;
    }

    public void setListOfItems(List<PersonItem> listOfItems) {
        this.listOfItems = listOfItems;
    }

}
