/*
 * Reacts to the navigation drawer activity's drawers opening and closing. When the drawer whose
 * view is boolean_people_Id opens, drawerListView's drawer is locked closed. When that drawer
 * closes, the keyboard is hidden, the search filter text is cleared and the lock is released.
 * Every open or close then rebuilds the options menu.
 */
package app.listeners2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity;

import app.ui.AppUtils;

public final class DrawerStateListener implements DrawerLayout.DrawerListener {

    public final NavigationDrawerActivity activity;

    public DrawerStateListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerSlide(View arg0, float arg1) {
    }

    @Override
    public final void onDrawerOpened(final View drawerView) {

        NavigationDrawerActivity currentActivity = activity;
        // The match uses equals against boolean_people_Id; any other drawer only refreshes the
        // menu.
        if (drawerView.equals(currentActivity.boolean_people_Id)) {
            currentActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, currentActivity.drawerListView);
        }
        // invalidateOptionsMenu makes the system prepare the options menu again so it can reflect
        // the new drawer state.
        currentActivity.invalidateOptionsMenu();
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        NavigationDrawerActivity currentActivity = activity;
        if (drawerView.equals(currentActivity.boolean_people_Id)) {
            AppUtils.hideKeyboard(currentActivity.searchFilterEditText);
            // Clearing here means the next open of this drawer starts with an empty filter.
            currentActivity.searchFilterEditText.getText().clear();
            // Undoes the LOCK_MODE_LOCKED_CLOSED set in onDrawerOpened; without it
            // drawerListView's drawer would stay unopenable.
            currentActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, currentActivity.drawerListView);
        }
        currentActivity.invalidateOptionsMenu();
    }

    @Override
    public final void onDrawerStateChanged(int arg0) {
        final NavigationDrawerActivity currentActivity = activity;
        InputMethodManager imm = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

    }
}
