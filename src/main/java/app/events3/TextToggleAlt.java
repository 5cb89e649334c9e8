package app.events3;

/**
 * Same fields as TextToggle, but a distinct type the compiler won't interchange.
 */
public final class TextToggleAlt {
    public String text;
    public boolean flag;
    /** As a followed link: its kind ("site", "category" or "people") and what it points at. */
    public String linkType;
    public String targetId;
    public String categoryId;
    public String name;
    public String userID;
}
