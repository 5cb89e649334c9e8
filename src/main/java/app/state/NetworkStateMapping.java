/*
 * Indexing by a NetworkState ordinal gives 1 for connected, 2 for not connected, and 0 for any
 * other constant.
 */
package app.state;

import network.NetworkState;

public abstract class NetworkStateMapping {
    // Switch table: maps each network state to its case number.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[NetworkState.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is ignored and its slot stays
        // 0.
        try {
            mapping[NetworkState.NETWORK_STATE_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[NetworkState.NETWORK_STATE_NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
