/*
 * Holds a public boolean and int together, starting as false and zero.
 */
package app.events3;

public final class FlagCount {
    public boolean flag;
    public int count;
}
