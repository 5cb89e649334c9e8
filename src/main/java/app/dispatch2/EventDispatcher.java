package app.dispatch2;

import android.app.Activity;

import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity;

import io.reactivex.functions.Consumer;
import network.NetworkStateEvent;

/**
 * The bus handling of several screens; kind selects the screen. Kind 0 is the deep-link screen:
 * any event shows its progress. Kinds 3 (campaign share) and 5 (file categories) hand network
 * states to {@link StateActionRunnable} (cases 9 and 11) on the UI thread, which reads the screen
 * back from {@link #activity}. Kind 17 is the type-2 global search: back online with nothing shown, it
 * searches again.
 */
public final class EventDispatcher implements Consumer<Object> {
    public final Object activity;
    public final int kind;

    public EventDispatcher(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object event) {
        switch (kind) {
            case 0:
                ((DeepLinkHandlerActivity) activity).showProgress();
                return;
            case 2: {
                // The events list: back online with nothing listed, it loads again.
                com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Listing_Fragment fragment =
                        (com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Listing_Fragment) activity;
                if (event instanceof app.events.AlertEvent && ((app.events.AlertEvent) event).isOnline
                        && fragment.isAdded() && fragment.items != null && fragment.items.isEmpty()) {
                    fragment.loadEvents(true);
                }
                return;
            }
            case 3:
                postNetworkState(9, event);
                return;
            case 4:
                postNetworkState(10, event);
                return;
            case 5:
                postNetworkState(11, event);
                return;
            case 6:
                postNetworkState(12, event);
                return;
            case 11:
                // The site details a SiteDetailViewModel asked for.
                ((viewmodel2.SiteDetailViewModel) activity).siteLiveData.m(event);
                return;
            case 17: {
                com.oblalin.aurora.zeus.navigation_drawer.Search.SearchDetailFragment search =
                        (com.oblalin.aurora.zeus.navigation_drawer.Search.SearchDetailFragment) activity;
                if (event instanceof NetworkStateEvent && ((NetworkStateEvent) event).isDeviceConnected
                        && search.isAdded() && !search.getHasResults() && search.getActivity() != null) {
                    search.getActivity().runOnUiThread(() -> search.loadSearchResults(false));
                }
                return;
            }
            default:
                throw new IllegalStateException("No event handling for kind " + kind);
        }
    }

    /** Other events on the same bus are not network states and are skipped. */
    private void postNetworkState(int type, Object event) {
        if (event instanceof NetworkStateEvent) {
            ((Activity) activity).runOnUiThread(new StateActionRunnable(type, this, event));
        }
    }
}
