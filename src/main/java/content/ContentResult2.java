package content;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.sfcore.model.ContentDetailsModel;

import java.util.List;

import app.content.ContentItem;
import app.site.model.SiteDetails2;

/**
 * A content listing answer of the type-1 back end: status ("error" when it failed), message, and
 * the result: the latest items of the home or a site (with the site's details and the next page's
 * token), or a plain list of items.
 */
public class ContentResult2 extends ContentDetailsModel {
    @SerializedName("status") private String status;
    @SerializedName("message") private String message;
    @SerializedName("result") private Result result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("siteDetail") private SiteDetails2 siteDetail;
        @SerializedName("latest") private List<ContentItem> latest;
        @SerializedName("nextPageTokenLatest") private int nextPageTokenLatest;
        @SerializedName("listOfItems") private List<ContentItem> listOfItem;
        /** How many contents the person published in all (a profile's published contents). */
        @SerializedName("totalRecords") private int totalRecordsPublishedContent;
        /** The token of the next page of the listing (a profile's "show all" pages through it). */
        @SerializedName("nextPageToken") private String nextPageToken;

        public SiteDetails2 getSiteDetail() { return siteDetail; }
        public List<ContentItem> getLatest() { return latest; }
        public int getNextPageTokenLatest() { return nextPageTokenLatest; }
        public List<ContentItem> getListOfItem() { return listOfItem; }
        public int getTotalRecordsPublishedContent() { return totalRecordsPublishedContent; }
        /** The next page token as a number; 0 when there is no further page (as the show-all's paging reads it). */
        public int getBlogNextPageTokenInt() {
            try {
                return nextPageToken == null ? 0 : Integer.parseInt(nextPageToken);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
