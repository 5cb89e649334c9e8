/*
 * Pairs a value with an optional error. The one-argument form leaves error null.
 */
package app.diagnostics;

public final class Result2 {
    public final Object value;
    public final Throwable error;


    public Result2(Object value) {
        this.value = value;
        this.error = null;
    }

    public Result2(Boolean value, Throwable error) {
        this.value = value;
        this.error = error;
    }
}
