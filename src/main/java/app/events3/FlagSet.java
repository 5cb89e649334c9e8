/*
 * Three independent public booleans, all false until a caller assigns them.
 */
package app.events3;

public final class FlagSet {
    public boolean enabled;
    public boolean appContext;
    public boolean logLevel;
}
