package com.oblalin.aurora.sfcore.modelnew.home;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.Carousal;

import content.ContentResult2;

/** The type-1 home or site home: its carousel and its content listing, each possibly missing. */
public class HomeResponse {
    @SerializedName("carousalData") private Carousal carousalData;
    @SerializedName("listingData") private ContentResult2 listingData;

    public Carousal getCarousalData() { return carousalData; }
    public void setCarousalData(Carousal carousalData) { this.carousalData = carousalData; }
    public ContentResult2 getListingData() { return listingData; }
    public void setListingData(ContentResult2 listingData) { this.listingData = listingData; }
}
