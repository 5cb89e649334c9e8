package com.oblalin.aurora.sfcore.modelnew.home;

import app.listing.ListingData;
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.CarousalData;

/** A home load's listing and carousel, zipped into one value; either may be missing. */
public class HomeFeedData {
    private ListingData listingData;
    private CarousalData carousalData;

    public ListingData getListingData() { return listingData; }
    public void setListingData(ListingData listingData) { this.listingData = listingData; }
    public CarousalData getCarousalData() { return carousalData; }
    public void setCarousalData(CarousalData carousalData) { this.carousalData = carousalData; }
}
