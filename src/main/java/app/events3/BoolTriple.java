/*
 * Three public booleans in one mutable object, all false until set.
 */
package app.events3;

public final class BoolTriple {
    public boolean first;
    public boolean second;
    public boolean third;
}
