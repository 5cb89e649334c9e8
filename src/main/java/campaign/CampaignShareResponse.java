package campaign;

/** The answer to sharing a campaign on a network: status "error" when the share failed. */
public class CampaignShareResponse {
    public String status;
    public String message;
}
