/*
 * Single public boolean field, false on construction, read and written directly.
 */
package app.events3;

public final class EnabledState {
    public boolean enabled;
}
