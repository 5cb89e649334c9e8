/*
 * Wraps one public string, which is null until a caller sets it.
 */
package app.events3;

public final class TextValue {
    public String text;
}
