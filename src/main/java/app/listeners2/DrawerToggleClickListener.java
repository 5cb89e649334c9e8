/*
 * Flips the start-edge drawer on click: an open drawer is closed, a closed one is opened.
 */
package app.listeners2;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity;

/**
 * Toggles the start drawer.
 */
public final class DrawerToggleClickListener implements View.OnClickListener {

    public final NavigationDrawerActivity activity;

    public DrawerToggleClickListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final NavigationDrawerActivity activity = this.activity;
        boolean opened = activity.drawerLayout.isDrawerOpen(GravityCompat.START);
        if (opened) {
            // Closes with animation (true); the one-argument openDrawer below animates by default
            // as well.
            activity.drawerLayout.closeDrawer(GravityCompat.START, true);
        }
        else {
            activity.drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
