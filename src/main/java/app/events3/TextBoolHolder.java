package app.events3;

/**
 * text starts null, and flag and active both start false.
 */
public final class TextBoolHolder {
    public String text;
    public boolean flag;
    public boolean active = false;

    /** As a favourite change: the item's id. */
    public String getId() { return text; }

    /** As a favourite change: whether the item is now a favourite. */
    public boolean isFavorited() { return flag; }

    /** As a favourite change: whether it was made on the screen that gets it. */
    public boolean isLocalChange() { return active; }
    /** As a sync state: cancelled, completed or failed. */
    public boolean isCancelled;
    public boolean isCompleted;
    public boolean isFailed;
}
