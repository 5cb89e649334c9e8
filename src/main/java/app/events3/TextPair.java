/*
 * Two public string fields, first and second, both null at construction.
 */
package app.events3;

public final class TextPair {
    public String first;
    public String second;
}
