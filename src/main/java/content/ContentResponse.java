package content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.content.ContentItem;

/** A page of a person's published contents: the rows, their total and the next page's token. */
public class ContentResponse {
    public String status;
    public String message;
    public Result result;

    public static class Result {
        @SerializedName("listOfItems")
        public List<ContentItem> listOfItem;
        @SerializedName("total")
        public int totalRecordsPublishedContent;
        public Integer nextPageToken;
    }
}
