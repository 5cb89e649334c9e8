package com.oblalin.aurora.commons.model.people;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A page of people as the back end returns it: the people, the next page's token and the total. */
public class PeopleContentResult {
    @SerializedName("listOfItems")
    private ArrayList<PeopleItem> listOfItems;
    @SerializedName("nextPageToken")
    private String nextPageToken;
    @SerializedName("total")
    private Integer total;

    public ArrayList<PeopleItem> getListOfItems() {
        return listOfItems;
    }

    public void setListOfItems(ArrayList<PeopleItem> listOfItems) {
        this.listOfItems = listOfItems;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
