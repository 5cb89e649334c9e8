package com.oblalin.aurora.sfcore.model.Activity.Carousal_new;

import com.google.gson.annotations.SerializedName;

/** A campaign's Twitter sharing: present when the campaign can go there; hasShared once the user did. */
public class TwitterShare {
    @SerializedName("hasShared") private boolean hasShared;

    public boolean isHasShared() { return hasShared; }
    public void setHasShared(boolean hasShared) { this.hasShared = hasShared; }
}
