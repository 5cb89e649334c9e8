/*
 * Reacts to the navigation drawer activity's drawers opening and closing. When the drawer view
 * held in boolean_people_Id opens, the drawer containing drawerListView is locked closed. When it
 * closes, the keyboard is hidden, the search filter is cleared and that lock is lifted. Whichever
 * drawer moved, the options menu is rebuilt afterwards.
 */
package app.feedback;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.AppUtils;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity;

public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    public final NavigationDrawerActivity activity;

    public DrawerStateListener(NavigationDrawerActivity navigationDrawerActivity) {
        this.activity = navigationDrawerActivity;
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerClosed(View view) {
        if (view.equals(this.activity.boolean_people_Id)) {
            AppUtils.hideKeyboard(this.activity.searchFilterEditText);
            // The text is cleared after the keyboard is hidden, so the filter is empty the next
            // time this drawer opens.
            this.activity.searchFilterEditText.getText().clear();
            // 0 is LOCK_MODE_UNLOCKED, which undoes the lock set in onDrawerOpened.
            this.activity.drawerLayout.setDrawerLockMode(0, this.activity.drawerListView);
        }
        // invalidateOptionsMenu makes the activity rebuild its action-bar menu for the new drawer
        // state.
        this.activity.invalidateOptionsMenu();
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerOpened(View view) {
        if (view.equals(this.activity.boolean_people_Id)) {
            // 1 is LOCK_MODE_LOCKED_CLOSED, so the list drawer cannot be opened while this one is
            // open.
            this.activity.drawerLayout.setDrawerLockMode(1, this.activity.drawerListView);
        }
        this.activity.invalidateOptionsMenu();
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerSlide(View view, float f) {
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerStateChanged(int i) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
    }
}
