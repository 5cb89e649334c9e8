/*
 * Handles the home activity's streams by mode. Mode 0 forwards counts, mode 1 schedules a
 * TaskRunnable on the UI thread for an active flag, mode 2 shows or hides the status view from a
 * FlagSet, and other modes receive a Throwable.
 */
package app.listeners2;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity;

import io.reactivex.functions.Consumer;

import app.api.ContentActions;
import app.events3.ActiveFlag;
import app.events3.CountHolder;
import app.events3.FlagSet;
import app.tasks.TaskRunnable;

/**
 * Handles events for home
 */
public final class HomeEventConsumer implements Consumer {

    public final Home_BaseActivity activity;
    public final int mode;

    public HomeEventConsumer(Home_BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void accept(Object obj) {
        int mode = this.mode;
        Home_BaseActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.updateCounts((CountHolder)obj);
                break;

            case 1:
                ActiveFlag visFlag = (ActiveFlag) obj;
                if (visFlag.active)
                    activity.runOnUiThread(new TaskRunnable(this, 19));
                break;

            case 2:
                FlagSet flags = (FlagSet) obj;
                // Uses the same flag priority as FeedStateConsumer, gated on currentFragment being
                // non-null; e.g. logLevel true shows the status even when appContext is also true.
                if (activity.currentFragment != null) {
                    if (flags.logLevel) {
                        activity.showStatus();
                        ContentActions.getInstance();
                    } else {
                        if (flags.appContext) {
                            activity.hideStatus();
                            return;
                        }
                        if (flags.enabled) {
                            activity.showStatus();
                        }
                    }
                }
                break;

            default:

                Throwable error = (Throwable)obj;
                break;
        }
    }
}
