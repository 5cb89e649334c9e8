package com.oblalin.aurora.sfcore.model.Activity.Carousal_new;

import com.google.gson.annotations.SerializedName;

/** The networks a carousel campaign can be shared to; a network is null when it is not offered. */
public class ShareNetworks {
    @SerializedName("facebook") private FacebookShare facebook;
    @SerializedName("twitter") private TwitterShare twitter;
    @SerializedName("linkedin") private LinkedinShare linkedin;

    public FacebookShare getFacebook() { return facebook; }
    public void setFacebook(FacebookShare facebook) { this.facebook = facebook; }
    public TwitterShare getTwitter() { return twitter; }
    public void setTwitter(TwitterShare twitter) { this.twitter = twitter; }
    public LinkedinShare getLinkedin() { return linkedin; }
    public void setLinkedin(LinkedinShare linkedin) { this.linkedin = linkedin; }
}
