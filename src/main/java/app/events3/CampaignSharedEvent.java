package app.events3;

/** A campaign shared from the type-2 share screen, and the networks it was shared to. */
public class CampaignSharedEvent {
    public String campaignId;
    public boolean sharedToTwitter;
    public boolean sharedToLinkedin;
    public boolean sharedToFacebook;
}
