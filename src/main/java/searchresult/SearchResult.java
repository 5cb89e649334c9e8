package searchresult;

/** A back-end answer with its status ("error" on failure) and message. */
public class SearchResult {
    public String status;
    public String message;
}
