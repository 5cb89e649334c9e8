/*
 * Public string with a boolean alongside; both fields start at Java defaults.
 */
package app.events3;

public final class TextToggle {
    public String text;
    public boolean flag;
}
