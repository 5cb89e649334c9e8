package com.oblalin.aurora.sfcore.model.Activity.Carousal_new;

import com.google.gson.annotations.SerializedName;

/** A campaign's Facebook sharing: present when the campaign can go there; hasShared once the user did. */
public class FacebookShare {
    @SerializedName("hasShared") private boolean hasShared;

    public boolean isHasShared() { return hasShared; }
    public void setHasShared(boolean hasShared) { this.hasShared = hasShared; }
}
