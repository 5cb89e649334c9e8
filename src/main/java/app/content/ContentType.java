package app.content;

/**
 * Each constant carries its type name as a string; FILE maps to "FileDetail", not "File".
 */
public enum ContentType {
    EVENT("Event"),
    BLOG("Blog"),
    FILE("FileDetail"),
    ALBUM("Album"),
    PAGE("Page");

    private String contentType;

    ContentType(final String contentType) {
        this.contentType = contentType;
    }

    public final String getContentType() {
        return contentType;
    }

    /** The same name, as the analytics and like requests read it. */
    public final String getValue() {
        return contentType;
    }

    public final String getTypeName() {
        return contentType;
    }
}
