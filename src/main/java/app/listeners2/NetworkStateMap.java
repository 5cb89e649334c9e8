/*
 * Maps each NetworkState ordinal to a case number: connected gives 1, not connected gives 2, and
 * every other state stays 0.
 */
package app.listeners2;

import network.NetworkState;

/**
 * Maps network state ordinals to switch case labels.
 */
public abstract class NetworkStateMap {

    public static final int[] NETWORK_STATE_CASES = new int[NetworkState.values().length];

    static {
        // Each entry is guarded on its own, so a constant absent at runtime leaves its slot 0 and
        // the class still loads.
        try {
            NETWORK_STATE_CASES[NetworkState.NETWORK_STATE_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NETWORK_STATE_CASES[NetworkState.NETWORK_STATE_NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }

}
