package com.oblalin.aurora.sfcore.model.Activity.Carousal_new;

import com.google.gson.annotations.SerializedName;

import campaign.Campaign;

/** One entry of the type-1 home carousel as the back end lists it: its kind and the item. */
public class ListOfItem {
    @SerializedName("itemType") private String itemType;
    @SerializedName("item") private Campaign item;

    public String getItemType() { return itemType; }
    public Campaign getItem() { return item; }
}
