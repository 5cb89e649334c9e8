/*
 * Mutable holder for a single public boolean, false until assigned.
 */
package app.events3;

public final class BoolHolder {
    public boolean flag;
}
