/*
 * An RxJava consumer for the navigation drawer activity. Type 0 gets a NetworkStateEvent and hands
 * it to a StateActionRunnable run on the main thread. Any other type passes a RefreshEvent
 * straight to handleNavigationEvent.
 */
package app.feedback;

import app.dispatch2.StateActionRunnable;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity;

import network.NetworkStateEvent;

import feed.event.RefreshEvent;

import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {
    public final int type;
    public final NavigationDrawerActivity activity;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                NetworkStateEvent networkStateEvent = (NetworkStateEvent) obj;
                // runOnUiThread runs the task at once on the main thread or posts it there, so the
                // network event may be emitted from any scheduler.
                this.activity.runOnUiThread(new StateActionRunnable(3, this, networkStateEvent));
                return;
            default:
                NavigationDrawerActivity navigationDrawerActivity = this.activity;
                RefreshEvent refreshEvent = (RefreshEvent) obj;
                // There is no thread switch here, so handleNavigationEvent runs on whatever thread
                // emits the RefreshEvent.
                navigationDrawerActivity.handleNavigationEvent(refreshEvent);
                return;
        }
    }

    public ResultConsumer(NavigationDrawerActivity navigationDrawerActivity, int i) {
        this.type = i;
        this.activity = navigationDrawerActivity;
    }
}
