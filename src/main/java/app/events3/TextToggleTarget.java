package app.events3;

import app.content.ContentType;

/**
 * text and target start null, and flag starts false.
 */
public final class TextToggleTarget {
    public String text;
    public boolean flag;
    public ContentType target;

    /** As a read-state change: the content's id. */
    public String getId() { return text; }

    /** As a read-state change: whether the content is now read. */
    public boolean isRead() { return flag; }
}
