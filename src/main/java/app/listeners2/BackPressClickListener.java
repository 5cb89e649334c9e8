/*
 * Turns a click into a call to the navigation drawer activity's onBackPressed.
 */
package app.listeners2;

import android.view.View;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity;

public final class BackPressClickListener implements View.OnClickListener {

    public final NavigationDrawerActivity activity;
    /**
     * Both switch branches make the same onBackPressed call, so this value does not change the
     * outcome.
     */
    public final int mode;

    public BackPressClickListener(NavigationDrawerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        int mode = this.mode;
        final NavigationDrawerActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;

            default:
                activity.onBackPressed();
                break;
        }
    }
}
