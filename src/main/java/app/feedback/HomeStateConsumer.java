/*
 * An RxJava consumer for the home activity. Type 0 handles alert events, type 1 takes an error,
 * and any other type forwards a RefreshEvent to handleNavigationEvent. Alerts are ignored while
 * the activity's homeActivity field is null. Otherwise they act on the first of refresh, logout or
 * reload that is set.
 */
package app.feedback;

import app.ui.AppUtils;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity;

import events.AlertEvent;

import feed.event.RefreshEvent;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import app.callbacks2.SyncServerOperations;

public final class HomeStateConsumer implements Consumer {
    public final int type;
    public final Home_BaseActivity activity;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                AlertEvent alertEvent = (AlertEvent) obj;
                if (this.activity.homeActivity != null) {
                    if (alertEvent.refreshRequired) {
                        this.activity.reloadHome();
                        // After reloading, alert data is fetched again through
                        // SyncServerOperations. The reload-only branch below skips this fetch.
                        SyncServerOperations.getInstance().fetchAlertData();
                        return;
                    } else if (alertEvent.logoutRequired) {
                        this.activity.logout();
                        return;
                    } else if (alertEvent.reloadRequired) {
                        this.activity.reloadHome();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                Throwable error = (Throwable) obj;
                // Objects.toString gives "null" for a null error, so this branch does not throw
                // and the error is not passed on.
                Objects.toString(error);
                boolean enabled = AppUtils.securityEnabled;
                return;
            default:
                Home_BaseActivity this_run = this.activity;
                RefreshEvent refreshEvent = (RefreshEvent) obj;
                this_run.handleNavigationEvent(refreshEvent);
                return;
        }
    }

    public HomeStateConsumer(Home_BaseActivity home_BaseActivity, int i) {
        this.type = i;
        this.activity = home_BaseActivity;
    }
}
