/*
 * Maps State ordinals to case numbers: connected is 1, not connected 2, and others stay 0.
 * Swallowing NoSuchFieldError lets loading survive a missing constant.
 */
package com.oblalin.aurora.sfcore;

import networkevents.State;

public abstract class NetworkStateSwitchMap {
    public static final int[] $SwitchMap$networkevents$State = new int[State.values().length];

    static {
        try {
            $SwitchMap$networkevents$State[State.NETWORK_STATE_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$networkevents$State[State.NETWORK_STATE_NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
