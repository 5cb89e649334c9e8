/*
 * One public visible flag, false when the object is created.
 */
package app.events3;

public final class VisibilityFlag {
    public boolean visible;
}
