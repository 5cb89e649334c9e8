/*
 * Maps NetworkState ordinals to small switch codes: connected is 1, not connected is 2, and any
 * other constant is 0.
 */
package app.folder;

import network.NetworkState;

/**
 * Switch indexes for {@link NetworkState} constants.
 */
public abstract class NetworkStateMap {
    public static final int[] $SwitchMap$events$NetworkState = new int[NetworkState.values().length];

    static {
        // Each NoSuchFieldError is swallowed so that this class still loads if that constant is
        // absent from NetworkState at run time.
        try {
            $SwitchMap$events$NetworkState[NetworkState.NETWORK_STATE_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$events$NetworkState[NetworkState.NETWORK_STATE_NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
