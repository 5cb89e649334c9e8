package sitemodel;

import com.google.gson.annotations.SerializedName;

import app.site.model.SiteDetails2;

/**
 * A site as its page-listing call answers it (type 1): its name, whether the user asked to join,
 * and the site's details (siteDetail) that the dashboard and the recent-sites list keep.
 */
public class PageListingResult {
    @SerializedName("name") private String name;
    @SerializedName("isAccessRequested") private Boolean isAccessRequested;
    @SerializedName("isFeatured") private Boolean isFeatured;
    @SerializedName("siteDetail") private SiteDetails2 siteDetail;

    public String getName() { return name; }
    public boolean getIsAccessRequested() { return Boolean.TRUE.equals(isAccessRequested); }
    public Boolean getIsFeatured() { return isFeatured; }
    public SiteDetails2 getSiteDetail() { return siteDetail; }
}
