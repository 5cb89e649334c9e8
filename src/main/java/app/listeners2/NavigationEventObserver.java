/*
 * Observes app-wide action codes. Kind 0 accepts a Boolean and does nothing more. Any other kind
 * parses a numeric string, clears TokenManager.instance and, for non-zero codes, passes "0" to
 * channel 0 of the LiveDataBus registry and chooses a dialog.
 */
package app.listeners2;

import android.util.SparseArray;

import androidx.lifecycle.Observer;
import androidx.lifecycle.d0_2;

import auth.TokenManager;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity;

/**
 * Observer for response action events
 */
public final class NavigationEventObserver implements Observer {

    public final BaseActivity activity;
    public final int kind;

    public NavigationEventObserver(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                final Boolean value = (Boolean) obj;
                break;

            default:
                // The value must be a decimal string; anything else throws NumberFormatException
                // before the token is cleared.
                int tempState = Integer.parseInt((String) obj);

                // Cleared for every code, including 0.
                TokenManager.instance = null;

                // Any action other than 0 refreshes the home screen channel
                if (tempState != 0) {
                    SparseArray channels = com.oblalin.aurora.zeus.utils.LiveDataBus.Registry.channels;
                    // If channel 0 is not yet registered it is created and stored, so later
                    // lookups get the same instance.
                    d0_2 channel = (com.oblalin.aurora.zeus.utils.LiveDataBus.Channel) channels.get(0);
                    if (channel == null) {
                        channel = new com.oblalin.aurora.zeus.utils.LiveDataBus.Channel();
                        channels.put(0, channel);
                    }
                    channel.j("0");
                }

                // Code 4 shows the no-access screen without dismissing open dialogs; 3 dismisses,
                // then shows maintenance; 1 and 2 dismiss, then show the update dialog with true
                // or false; e.g. 5 only dismisses.
                if (tempState == 4) {
                    activity.dialogManager.showNoAccessScreen(activity);
                } else if (tempState != 0) {
                    activity.dialogManager.dismissDialogs();
                    if (tempState == 3) {
                        activity.dialogManager.showMaintenanceDialog(activity, false);
                    } else if (tempState == 1) {
                        activity.dialogManager.showUpdateDialog(activity, true);
                    } else if (tempState == 2) {
                        activity.dialogManager.showUpdateDialog(activity, false);
                    }
                }

                break;
        }
    }
}
