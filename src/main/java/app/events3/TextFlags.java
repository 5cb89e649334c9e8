/*
 * A string starting empty plus loading and error flags starting false.
 */
package app.events3;

public final class TextFlags {
    public String text = "";
    public boolean loading = false;
    public boolean error = false;
}
