package content;

import app.content.ContentItem;
import java.util.List;

/** A page of one person's published content, with how many they published in all. */
public class ContentResponse {
    public String status;
    public Result result;

    public static class Result {
        public List<ContentItem> listOfItem;
        public int totalRecordsPublishedContent;
    }
}
