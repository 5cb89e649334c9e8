package campaignmodels;

import java.util.List;

/** One page of social campaigns and the token of the next page (null or 0 on the last page). */
public class CampaignListResponse {
    public String status;
    public String message;
    public Result result;

    public static class Result {
        public List<Campaign> listOfItems;
        public Integer nextPageToken;
    }
}
