/*
 * Holds a table, filled once when the class initializes, that turns a NetworkState ordinal into a
 * small switch label: connected gives 1 and not connected gives 2.
 */
package app.dispatch3;

import network.NetworkState;

// Switch indices for the NetworkState constants; missing constants are skipped.
public abstract class NetworkStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values() so every ordinal is in range; slots for any other constant stay 0.
        int[] mapping = new int[NetworkState.values().length];
        try {
            mapping[NetworkState.NETWORK_STATE_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NetworkState.NETWORK_STATE_NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
