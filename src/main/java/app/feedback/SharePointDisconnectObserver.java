/*
 * Observes the outcome of a disconnect on the navigation drawer activity. Type 0 treats each
 * emission as success: it refreshes the drawer menu with false and shows the disconnect-success
 * string. Any other type treats it as failure: it refreshes with true and shows the
 * disconnect-failed string with true. The Void payload carries no data, so only the emission
 * itself matters.
 */
package app.feedback;

import androidx.lifecycle.Observer;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity;

public final class SharePointDisconnectObserver implements Observer {
    public final int type;
    public final NavigationDrawerActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Void result = (Void) obj;
                int stable = NavigationDrawerActivity.$stable;
                // Each branch passes the same boolean to refreshDrawerMenu and showAwardToast:
                // false on success and true on failure.
                this.activity.refreshDrawerMenu(false);
                NavigationDrawerActivity navigationDrawerActivity = this.activity;
                navigationDrawerActivity.showAwardToast(navigationDrawerActivity.getString(R.string.sharepoint_disconnect_success_message), false);
                return;
            default:
                Void result2 = (Void) obj;
                int stable2 = NavigationDrawerActivity.$stable;
                this.activity.refreshDrawerMenu(true);
                NavigationDrawerActivity navigationDrawerActivity2 = this.activity;
                navigationDrawerActivity2.showAwardToast(navigationDrawerActivity2.getString(R.string.sharepoint_disconnect_failed_message), true);
                return;
        }
    }

    public SharePointDisconnectObserver(NavigationDrawerActivity navigationDrawerActivity, int i) {
        this.type = i;
        this.activity = navigationDrawerActivity;
    }
}
