package media;

import com.google.gson.annotations.SerializedName;

import links.ExternalLink;

/** The preview of a link in a type-2 post or reply: a page, or a video and where it plays. */
public class ContentItem extends ExternalLink {
    // uniqueId and adapterPosition (which item and adapter row the preview belongs to) are ExternalLink's.

    /** The content a site's content listing row opens. */
    @SerializedName(value = "contentId", alternate = {"id"})
    public String contentId;

    public String getContentId() {
        return contentId;
    }
}
