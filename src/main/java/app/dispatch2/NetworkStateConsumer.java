package app.dispatch2;

import android.app.Activity;

import io.reactivex.functions.Consumer;
import network.NetworkStateEvent;

/**
 * Hands each network state event to {@link StateActionRunnable} on the UI thread; type names the
 * screen's case there, and the runnable reads the screen back from {@link #activity}.
 */
public final class NetworkStateConsumer implements Consumer<Object> {
    public final Activity activity;
    public final int type;

    public NetworkStateConsumer(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void accept(Object event) {
        // Other events on the same bus are not network states and are skipped.
        if (event instanceof NetworkStateEvent) {
            activity.runOnUiThread(new StateActionRunnable(type, this, event));
        }
    }
}
