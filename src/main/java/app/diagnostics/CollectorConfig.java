/*
 * Immutable holder of two flags and an integer level. DEFAULT has both flags off and level 0.
 */
package app.diagnostics;

public final class CollectorConfig {
    public static final CollectorConfig DEFAULT = new CollectorConfig(false, false, 0);

    public final boolean enabled;

    public final boolean verbose;

    public final int level;


    public CollectorConfig(boolean enabled, boolean verbose, int level) {
        this.enabled = enabled;
        this.verbose = verbose;
        this.level = level;
    }

}
