package app.events3;

import app.content.ContentType;

/**
 * text and target start null, and flag starts false.
 */
public final class TextToggleTarget {
    public String text;
    public boolean flag;
    public ContentType target;
}
