/*
 * A LiveData observer whose behaviour is fixed by the type passed at construction. Type 0 accepts
 * a Boolean and returns without acting on it. Any other type reads each value as a numeric menu id
 * string and drives the activity's navigationHelper. For a nonzero id it first publishes "0" on
 * bus channel 0; id 4 then shows the menu, ids 1, 2 and 3 reset the helper and navigate, and any
 * other nonzero id only resets it.
 */
package app.feedback;

import android.util.SparseArray;

import androidx.lifecycle.Observer;
import androidx.lifecycle.d0_2;

import app.ui.AppUtils;

import auth.TokenManager;

import com.oblalin.aurora.recognition_hub.base.BaseActivity;
import com.oblalin.aurora.zeus.utils.LiveDataBus.Channel;
import com.oblalin.aurora.zeus.utils.LiveDataBus.Registry;

public final class ActivityNavigationObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 is the Boolean branch, and any other value is the menu-id
     * branch.
     */
    public final int type;
    public final BaseActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Boolean needMenuTab = (Boolean) obj;
                return;
            default:
                BaseActivity this_run = this.activity;
                String str = (String) obj;
                // Integer.parseInt throws NumberFormatException for a null or non-numeric string,
                // so the value must be a plain integer such as "4".
                int menuId = Integer.parseInt(str);
                boolean enabled = AppUtils.securityEnabled;
                // Runs for every value in this branch, including "0", before any id check.
                TokenManager.instance = null;
                if (menuId != 0) {
                    // Publish "0" on bus channel 0, creating the channel if it does not exist yet
                    SparseArray subjects = Registry.channels;
                    d0_2 liveData = (Channel) subjects.get(0);
                    if (liveData == null) {
                        liveData = new Channel();
                        subjects.put(0, liveData);
                    }
                    liveData.j("0");
                }
                // Id 4 returns here and skips the reset below. Tracing "4": publish "0", then
                // showMenu.
                if (menuId == 4) {
                    this_run.navigationHelper.showMenu(this_run);
                    return;
                }
                if (menuId != 0) {
                    // The reset comes before navigation for ids 1 to 3. An id such as 7 stops
                    // after the reset.
                    this_run.navigationHelper.reset();
                    if (menuId == 3) {
                        // Ids 3, 1 and 2 all make the same navigate call with false.
                        this_run.navigationHelper.navigate(this_run, false);
                        return;
                    } else if (menuId == 1) {
                        this_run.navigationHelper.navigate(this_run, false);
                        return;
                    } else if (menuId == 2) {
                        this_run.navigationHelper.navigate(this_run, false);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    public ActivityNavigationObserver(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }
}
