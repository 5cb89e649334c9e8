package app.events3;

/**
 * text starts null, and flag and active both start false.
 */
public final class TextBoolHolder {
    public String text;
    public boolean flag;
    public boolean active = false;
}
