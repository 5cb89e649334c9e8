package com.oblalin.aurora.sfcore.modelnew.home;

import com.google.gson.annotations.SerializedName;

import content.ContentResult2;

/** The type-1 home listing as it is cached when the carousel is off. */
public class HomeListingModel {
    @SerializedName("listingData") private ContentResult2 listingData;

    public ContentResult2 getListingData() { return listingData; }
    public void setListingData(ContentResult2 listingData) { this.listingData = listingData; }
}
