package pages;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** One page of a page category's pages (type 1); a nextPageToken of 0 or less means the last page. */
public class PagesResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private Result result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("listOfItems")
        private List<PageItem> listOfItems = new ArrayList<>();
        @SerializedName("nextPageToken")
        private int nextPageToken;

        public List<PageItem> getListOfItems() { return listOfItems; }
        public int getNextPageToken() { return nextPageToken; }
    }
}
