/*
 * Single public string field with no default, so it starts null.
 */
package app.events3;

public final class TextOnly {
    public String text;
}
