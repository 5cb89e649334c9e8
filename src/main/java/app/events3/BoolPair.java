/*
 * Two public booleans grouped as one mutable object, both starting false.
 */
package app.events3;

public final class BoolPair {
    public boolean first;
    public boolean second;
}
