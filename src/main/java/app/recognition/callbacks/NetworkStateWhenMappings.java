/*
 * Builds a table from each NetworkState ordinal to a case number: 1 for connected, 2 for not
 * connected, and 0 for any other state. The table is filled once, when the class loads.
 */
package app.recognition.callbacks;

import network.NetworkState;

// Switch indexes for the network states used in a when expression.
public abstract class NetworkStateWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[NetworkState.values().length];
        // A NoSuchFieldError on a constant leaves that slot at 0 and does not fail class
        // initialisation.
        try {
            mapping[NetworkState.NETWORK_STATE_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NetworkState.NETWORK_STATE_NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
