/*
 * Mutable holder for one public int counter, starting at zero.
 */
package app.events3;

public final class CountHolder {
    public int count;
}
