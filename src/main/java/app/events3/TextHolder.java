/*
 * Holds one public string field, null until a caller assigns it.
 */
package app.events3;

public final class TextHolder {
    public String text;
}
