/*
 * Handles several RxJava streams for the navigation drawer screen, each instance choosing its
 * behaviour from the mode fixed at construction. Counts go straight to the activity. Flag events
 * and settings events refresh drawer menu visibility once the drawer adapter exists. Modes above 6
 * hand a network state event to a StateActionRunnable on the UI thread.
 */
package app.listeners2;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity;

import io.reactivex.functions.Consumer;

import app.events3.BoolTriple;
import app.events3.CountHolder;
import app.events3.SettingsEvent;
import app.util.CommonUtils;
import app.dispatch2.StateActionRunnable;
import network.NetworkStateEvent;

import com.google.gson.internal.e_2;

/**
 * Handles events for NavigationDrawerActivity
 */
public final class ActivityEventConsumer implements Consumer {

    /**
     * Selects the switch branch in accept, and so fixes the object type each event must have; a
     * stream of another type fails with ClassCastException.
     */
    public final int mode;
    public final NavigationDrawerActivity activity;

    public ActivityEventConsumer(NavigationDrawerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void accept(Object o) {
        switch (mode) {
            case 0:
                CountHolder notifCount = (CountHolder) o;
                activity.updateCounts(notifCount);
                break;

            case 1:
                BoolTriple flags = (BoolTriple) o;
                // While drawerAdapter is still null the event is dropped, not kept for later.
                if (activity.drawerAdapter != null) {
                    activity.updateMenuVisibility(flags.first, flags.second, flags.third);
                }
                break;

            case 2:
                Throwable error2 = (Throwable) o;
                break;

            case 3:
                SettingsEvent event = (SettingsEvent) o;
                if (activity.drawerAdapter != null) {
                    // Unlike mode 1, the three visibility values come from static calls rather
                    // than from the event, so the SettingsEvent only triggers the update.
                    activity.updateMenuVisibility(e_2.Y(),
                            e_2.i0(),
                            e_2.v());
                }
                break;

            case 4:
                Throwable error3 = (Throwable) o;
                break;

            case 5:
                CommonUtils.throwIfNotNull(o);

                if (activity.drawerAdapter != null) {
                    activity.updateMenuVisibility(e_2.Y(),
                            e_2.i0(),
                            e_2.v());
                }
                break;


            case 6:
                Throwable error = (Throwable) o;
                break;

            default:
                NetworkStateEvent event2 = (NetworkStateEvent) o;
                // The runnable gets action code 17, this consumer and the event; runOnUiThread
                // runs it at once on the main thread and posts it from any other thread.
                activity.runOnUiThread(new StateActionRunnable(17, this, event2));
                break;
        }
    }
}
