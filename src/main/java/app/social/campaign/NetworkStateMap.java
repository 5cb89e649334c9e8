/*
 * Maps NetworkState ordinals to switch labels: 1 for connected, 2 for not connected, and 0 for any
 * other state.
 */
package app.social.campaign;

import network.NetworkState;

// Ordinal lookup table for switching over NetworkState values.
public abstract class NetworkStateMap {
    public static final int[] $SwitchMap$network$NetworkState = new int[NetworkState.values().length];

    static {
        // Each entry is set in its own try, so a NoSuchFieldError for one constant leaves just
        // that entry at 0.
        try {
            $SwitchMap$network$NetworkState[NetworkState.NETWORK_STATE_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$network$NetworkState[NetworkState.NETWORK_STATE_NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
