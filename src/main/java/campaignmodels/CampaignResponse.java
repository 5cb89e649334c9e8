package campaignmodels;

/** One social campaign, as its detail request returns it. */
public class CampaignResponse {
    public String status;
    public String message;
    public Campaign result;
}
