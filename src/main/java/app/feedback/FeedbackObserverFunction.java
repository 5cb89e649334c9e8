/*
 * An RxJava consumer for a feed activity: type 0 handles alert events and any other type logs an
 * error. An alert is acted on only when the activity has an alert-box visibility helper and no
 * overlay fragment is visible. The flags are checked in the order refresh, logout, reload, so only
 * the first one that is set takes effect.
 */
package app.feedback;

import android.util.Log;

import androidx.fragment.app.Fragment;

import app.ui.AppUtils;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity;

import events.AlertEvent;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import app.callbacks2.SyncServerOperations;

public final class FeedbackObserverFunction implements Consumer {
    public final int type;
    public final FeedBaseActivity activity;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                AlertEvent alertEvent = (AlertEvent) obj;
                FeedBaseActivity this_run = this.activity;
                if (this_run.getAlertBoxVisibilityHelper() != null) {
                    Fragment fragment = this_run.overlayFragment;
                    // A null or hidden overlay lets the event through; a visible overlay drops the
                    // event.
                    if (fragment == null || !fragment.isVisible()) {
                        // Refresh both reloads the screen and asks SyncServerOperations to fetch
                        // alert data again, whereas reload only reloads the screen.
                        if (alertEvent.refreshRequired) {
                            this_run.reloadData();
                            SyncServerOperations.getInstance().fetchAlertData();
                        } else if (alertEvent.logoutRequired) {
                            this_run.logout();
                        } else if (alertEvent.reloadRequired) {
                            this_run.reloadData();
                        }
                    }
                }
                return;
            default:
                // The error is logged and not rethrown.
                Log.e("FeedbackObserverFunction", Objects.toString((Throwable) obj), (Throwable) obj);
                boolean enabled = AppUtils.securityEnabled;
                return;
        }
    }

    public FeedbackObserverFunction(FeedBaseActivity feedBaseActivity, int i) {
        this.type = i;
        this.activity = feedBaseActivity;
    }
}
