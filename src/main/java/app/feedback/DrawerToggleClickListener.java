/*
 * Click handler for the navigation drawer activity. Type 0 calls setSearchFocus(false), and any
 * other type toggles the start drawer open or closed.
 */
package app.feedback;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity;

public final class DrawerToggleClickListener implements View.OnClickListener {
    public final int type;
    public final NavigationDrawerActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z = false;
        switch (this.type) {
            case 0:
                this.activity.setSearchFocus(false);
                return;
            default:
                // Close the start drawer when it is open, otherwise open it
                if (this.activity.drawerLayout.isDrawerOpen(8388611)) {
                    // 8388611 is Gravity.START. closeDrawer with true animates the close, and
                    // openDrawer with one argument also animates.
                    this.activity.drawerLayout.closeDrawer(8388611, true);
                } else {
                    this.activity.drawerLayout.openDrawer(8388611);
                }
                return;
        }
    }

    public DrawerToggleClickListener(NavigationDrawerActivity navigationDrawerActivity, int i) {
        this.type = i;
        this.activity = navigationDrawerActivity;
    }
}
