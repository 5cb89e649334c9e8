/*
 * Public string and boolean pair; the string starts null, the flag false.
 */
package app.events3;

public final class TextFlag {
    public String text;
    public boolean flag;
}
