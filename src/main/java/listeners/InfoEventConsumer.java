package listeners;

import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.InfoCampaignActivity;

import events.AlertEvent;
import io.reactivex.functions.Consumer;
import logging.Logger;
import network.NetworkStateEvent;

/**
 * Bus events of the campaign info screen: kind 0 alert events (the alert bar is set up again),
 * kind 1 connectivity changes (offline bar, or "connected" once it comes back), kind 2 that bus's
 * errors.
 */
public final class InfoEventConsumer implements Consumer<Object> {

    public final InfoCampaignActivity activity;
    public final int kind;

    public InfoEventConsumer(InfoCampaignActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object event) {
        switch (kind) {
            case 0:
                if (event instanceof AlertEvent) {
                    activity.runOnUiThread(activity::setupSnackbar);
                }
                break;
            case 1:
                if (event instanceof NetworkStateEvent) {
                    boolean connected = ((NetworkStateEvent) event).isDeviceConnected;
                    activity.runOnUiThread(() -> {
                        if (!connected) {
                            activity.isConnected = false;
                            activity.showOfflineMode();
                        } else if (!activity.isConnected) {
                            // Only a return from offline shows the "connected" bar.
                            activity.isConnected = true;
                            activity.showOnlineMode();
                        }
                    });
                }
                break;
            default:
                if (event instanceof Throwable) {
                    Logger.logException((Throwable) event);
                }
                break;
        }
    }
}
