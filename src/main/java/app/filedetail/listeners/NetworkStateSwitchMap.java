package app.filedetail.listeners;

import network.NetworkState;

// Maps network states to the case indices used when switching over them.
public abstract class NetworkStateSwitchMap {
    /**
     * Sized by values(), so every ordinal fits. A state not listed stays 0, which a switch sends
     * to its default branch.
     */
    public static final int[] $SwitchMap$app$events$NetworkState = new int[NetworkState.values().length];

    static {
        // Each entry has its own try block, so a removed constant skips only its own entry.
        try {
            $SwitchMap$app$events$NetworkState[NetworkState.NETWORK_STATE_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$events$NetworkState[NetworkState.NETWORK_STATE_NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
