package app.events3;

import app.content.ContentType;

/**
 * Both fields are public and mutable, and both start null until a caller assigns them.
 */
public final class PageLink {
    public String url;
    public ContentType target;
    /** The content the link was shared from. */
    public String contentId;
}
