package media;

import links.ExternalLink;

/** The preview of a link in a type-2 post or reply: a page, or a video and where it plays. */
public class ContentItem extends ExternalLink {
    /** Set from the request: which item and adapter row the preview belongs to. */
    public String uniqueId;
    public int adapterPosition;
}
