/*
 * Starts with empty text and loading, error and expanded flags all false.
 */
package app.events3;

public final class TextFlagsExtended {
    public String text = "";
    public boolean loading = false;
    public boolean error = false;
    public boolean expanded = false;
}
