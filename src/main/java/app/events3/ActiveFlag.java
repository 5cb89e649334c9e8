/*
 * Mutable holder exposing one public boolean field, false until set.
 */
package app.events3;

public final class ActiveFlag {
    public boolean active;
}
