package com.oblalin.aurora.zeus.model.feed.campaign;

import com.google.gson.annotations.SerializedName;

/** The social networks a campaign can be shared to, each with whether the user has shared it. */
public class Networks {
    @SerializedName("facebook")
    public Network facebook;
    @SerializedName("twitter")
    public Network twitter;
    @SerializedName("linkedin")
    public Network linkedin;

    /** One network of a campaign. */
    public static class Network {
        @SerializedName("hasShared")
        public boolean hasShared;

        public boolean isHasShared() {
            return hasShared;
        }

        public void setHasShared(boolean hasShared) {
            this.hasShared = hasShared;
        }
    }

    public Network getFacebook() {
        return facebook;
    }

    public Network getTwitter() {
        return twitter;
    }

    public Network getLinkedin() {
        return linkedin;
    }
}
