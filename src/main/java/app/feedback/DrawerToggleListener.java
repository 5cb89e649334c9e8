/*
 * Extends g_2, which acts as a DrawerLayout.DrawerListener per the override note, and adds work
 * when the drawer opens. Type 0 hides the keyboard for the search filter field. Any other type
 * reports the open to PerformanceTracker with the activity's featureEnabled flag.
 */
package app.feedback;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.g_2;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.AppUtils;

import com.oblalin.aurora.commons.activity.BasePermissionActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity;

import tracking.PerformanceTracker;

public final class DrawerToggleListener extends g_2 {
    public final int type;
    public final BasePermissionActivity activity;

    @Override // androidx.appcompat.app.g_2, androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerOpened(View view) {
        switch (this.type) {
            case 0:
                // super.onDrawerOpened runs first in both branches, so g_2's own open handling
                // always runs before the extra step.
                super.onDrawerOpened(view);
                AppUtils.hideKeyboard(((NavigationDrawerActivity) this.activity).searchFilterEditText);
                return;
            default:
                super.onDrawerOpened(view);
                PerformanceTracker.onNavigationOpened(((com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity) this.activity).featureEnabled);
                return;
        }
    }

    /**
     * basePermissionActivity must be a NavigationDrawerActivity for the casts in onDrawerOpened.
     * Activity and drawerLayout go only to g_2.
     */
    public DrawerToggleListener(BasePermissionActivity basePermissionActivity, Activity activity, DrawerLayout drawerLayout, int i) {
        super(activity, drawerLayout);
        this.type = i;
        this.activity = basePermissionActivity;
    }
}
