/*
 * Mutable string and boolean pair, starting as null and false respectively.
 */
package app.events3;

public final class TextToggleSecond {
    public String text;
    public boolean flag;
}
