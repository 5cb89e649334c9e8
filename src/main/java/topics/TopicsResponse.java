package topics;

import java.util.ArrayList;

import app.model2.TopicItem;

/** A page of topics (mention suggestions), with the answer's status. */
public class TopicsResponse {
    private String status;
    private String message;
    private Result result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Result getResult() { return result; }
    public void setResult(Result result) { this.result = result; }

    /** True when the server answered the request, whether or not it found topics. */
    public boolean isAPICallSuccessful() {
        return "success".equalsIgnoreCase(status) || (status == null && result != null);
    }

    /** The topics found and the token of the next page. */
    public static class Result {
        private ArrayList<TopicItem> listOfItems;
        private String nextPageToken;

        public ArrayList<TopicItem> getListOfItems() { return listOfItems; }
        public void setListOfItems(ArrayList<TopicItem> listOfItems) { this.listOfItems = listOfItems; }
        public String getNextPageToken() { return nextPageToken; }
    }
}
