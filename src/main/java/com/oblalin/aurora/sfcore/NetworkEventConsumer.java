/*
 * Takes each item from NetworkActivity's bus subscription, casts it to NetworkStateEvent and runs
 * a StateActionRunnable for it on the activity's UI thread.
 */
package com.oblalin.aurora.sfcore;

import app.dispatch2.StateActionRunnable;

import network.NetworkStateEvent;

import io.reactivex.functions.Consumer;

public final class NetworkEventConsumer implements Consumer {
    public final NetworkActivity activity;

    @Override
    public final void accept(Object obj) {
        NetworkStateEvent event = (NetworkStateEvent) obj;
        StateActionRunnable action = new StateActionRunnable(1, this, event);
        activity.runOnUiThread(action);
    }

    public NetworkEventConsumer(NetworkActivity networkActivity) {
        activity = networkActivity;
    }
}
