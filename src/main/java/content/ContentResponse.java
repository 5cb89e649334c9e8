package content;

import java.util.List;

import app.content.ContentItem;

/** A page of a person's published contents: the rows, their total and the next page's token. */
public class ContentResponse {
    public String status;
    public String message;
    public Result result;

    public static class Result {
        public List<ContentItem> listOfItem;
        public int totalRecordsPublishedContent;
        public Integer nextPageToken;
    }
}
