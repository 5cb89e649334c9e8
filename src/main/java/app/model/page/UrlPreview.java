package app.model.page;

import com.google.gson.annotations.SerializedName;

/** The preview of a campaign's link: its address, title and thumbnail. */
public class UrlPreview {
    @SerializedName("url")
    public String url;
    @SerializedName("title")
    public String title;
    /** "video" for a playable link; its embed html and provider ("vbrick"...) then tell how. */
    @SerializedName("type")
    public String type;
    @SerializedName("html")
    public String html;
    @SerializedName("provider_name")
    public String provider_name;
    @SerializedName("thumbnail_url")
    public String thumbnail_url;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }
}
