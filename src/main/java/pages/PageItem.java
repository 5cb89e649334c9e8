package pages;

import com.google.gson.annotations.SerializedName;

/** A page of a site's page category (type 1): what its row shows and what opens it. */
public class PageItem {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName(value = "summary", alternate = {"excerpt"})
    private String summary;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("siteId")
    private String siteId;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getSummary() { return summary; }
    public String getCategoryName() { return categoryName; }
    public String getSiteId() { return siteId; }
}
