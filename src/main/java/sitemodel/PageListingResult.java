package sitemodel;

import com.google.gson.annotations.SerializedName;

import app.site.model.SiteDetails2;

/**
 * A site as its page-listing call answers it (type 1): its name, whether the user asked to join,
 * the site's details (siteDetail) that the dashboard and the recent-sites list keep, and a page of
 * its pages.
 */
public class PageListingResult {
    @SerializedName("name") private String name;
    @SerializedName("isAccessRequested") private Boolean isAccessRequested;
    @SerializedName("isFeatured") private Boolean isFeatured;
    @SerializedName("siteDetail") private SiteDetails2 siteDetail;
    /** A page of the site's pages (of one category), and the token of the next page. */
    @SerializedName("listOfItems") private java.util.List<app.content.ContentItem> listOfItems;
    @SerializedName("nextPageToken") private String blogNextPageToken;

    public String getName() { return name; }
    public boolean getIsAccessRequested() { return Boolean.TRUE.equals(isAccessRequested); }
    public Boolean getIsFeatured() { return isFeatured; }
    public SiteDetails2 getSiteDetail() { return siteDetail; }
    public java.util.List<app.content.ContentItem> getListOfItems() { return listOfItems; }
    public String getBlogNextPageToken() { return blogNextPageToken; }
}
