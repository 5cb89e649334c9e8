package links;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The preview of a link (oEmbed): its page, title, type ("video" for players), provider and
 * thumbnail; for streamed videos the playable address is picked from its playbacks.
 */
public class ExternalLink {
    @SerializedName("url")
    public String url;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("type")
    public String type;
    @SerializedName("provider_name")
    public String providerName;
    @SerializedName("thumbnail_url")
    public String thumbnailUrl;
    @SerializedName("thumbnailUri")
    public String thumbnailUri;
    @SerializedName("html")
    public String html;
    @SerializedName("playbacks")
    public List<Playback> playbacks;
    public String vBrickVideoUrl;
    /** The request's post and row, copied onto the preview so it lands on the right item. */
    public String uniqueId;
    public int adapterPosition;

    /** One stream of a video: its format ("HLS", "MP4"...) and address. */
    public static class Playback {
        @SerializedName("videoFormat")
        public String videoFormat;
        @SerializedName("url")
        public String url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getvBrickVideoUrl() {
        return vBrickVideoUrl;
    }

    public void setvBrickVideoUrl(String vBrickVideoUrl) {
        this.vBrickVideoUrl = vBrickVideoUrl;
    }
}
