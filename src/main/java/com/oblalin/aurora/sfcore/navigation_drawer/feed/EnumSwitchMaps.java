/*
 * Maps enum constants to small consecutive case numbers by ordinal, one int array per enum, for
 * code that switches on NetworkState or ContentType. Each array is sized to the enum's current
 * constant count, and slots for unmapped constants stay 0.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import app.content.ContentType;
import app.events.NetworkState;

/**
 * Switch maps for the network state and content type enums.
 */
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$network$NetworkState = new int[NetworkState.values().length];
    public static final int[] $SwitchMap$contenttype$ContentType;

    static {
        // Each assignment sits in its own try, so a constant missing from the enum at run time
        // (NoSuchFieldError) leaves its slot 0 and the rest still get filled.
        try {
            $SwitchMap$network$NetworkState[NetworkState.NETWORK_STATE_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$network$NetworkState[NetworkState.NETWORK_STATE_NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$contenttype$ContentType = new int[ContentType.values().length];
        try {
            $SwitchMap$contenttype$ContentType[ContentType.ALBUM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$contenttype$ContentType[ContentType.EVENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$contenttype$ContentType[ContentType.PAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$contenttype$ContentType[ContentType.BLOG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
