package app.events3;

/**
 * Same fields as TextToggle, but a distinct type the compiler won't interchange.
 */
public final class TextToggleAlt {
    public String text;
    public boolean flag;
}
