package app.tasks;

import android.view.View;
import android.widget.EditText;

import com.oblalin.aurora.base.NetworkActivity;
import com.oblalin.aurora.commons.activity.CommonNetworkActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.InfoCampaignActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignEditTextActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AllFiles_Fragment;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing;
import com.oblalin.aurora.zeus.navigation_drawer.Search.SearchFragment;

import ui.SearchDelayTimerTask;

/**
 * Small delayed tasks of the screens, chosen by code: 3, 4, 9, 10, 11 and 14 take away the
 * "connected" banner that a screen shows for a while when it comes back online; 12 makes the file
 * search box focusable again once its focus has been dropped; 29 runs the type-2 search screen's
 * search for the text its debounce timer task holds; 20 shows a post's alerts bar again once its
 * replies are scrolled back to the top; 27 shows the type-2 global search's no-results view; 17
 * fetches the live-update socket's endpoint once the type-2 log-in is done; 19 shows the stored
 * notification count on the home's notifications tab once a live update has raised it; 8 adds
 * the progress row at the end of a type-1 events list while its next page loads.
 */
public final class TaskRunnable implements Runnable {
    private final Object target;
    private final int f;

    public TaskRunnable(Object target, int f) {
        this.target = target;
        this.f = f;
    }

    @Override
    public void run() {
        switch (f) {
            case 3:
                hide(((NetworkActivity) target).offlineText);
                break;
            case 4:
                hide(((CommonNetworkActivity) target).textViewOfflineText);
                break;
            case 8: {
                // A type-1 events list's next page is asked for: its progress row goes at the end.
                app.events2.EventsAdapter events = (app.events2.EventsAdapter) target;
                events.groupedEvents.add(null);
                events.h(events.groupedEvents.size() - 1, 1);
                break;
            }
            case 9:
                hide(((InfoCampaignActivity) target).offlineTextView);
                break;
            case 10:
                hide(((ShareCampaignActivity) target).offlineTextView);
                break;
            case 11:
                hide(((ShareCampaignEditTextActivity) target).offlineTextView);
                break;
            case 12: {
                EditText search = ((AllFiles_Fragment) target).searchEditText;
                search.setFocusableInTouchMode(true);
                search.setFocusable(true);
                break;
            }
            case 14:
                hide(((FilesCategoryListing) target).offlineText);
                break;
            case 17:
                // After the type-2 log-in's sync: the live-update socket's endpoint, as on reconnect.
                ((app.api.ContentActions) target).fetchWsEndpoint();
                break;
            case 19:
                ((app.listeners2.HomeEventConsumer) target).activity.setBadgeCount(app.config2.AppPreferences.getNotificationCount());
                break;
            case 29: {
                SearchDelayTimerTask task = (SearchDelayTimerTask) target;
                ((SearchFragment) task.getPayload()).search(task.getSearchKey());
                break;
            }
            case 20: {
                app.social.campaign.ScrollListener listener = (app.social.campaign.ScrollListener) target;
                com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment reply =
                        (com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment) listener.target;
                if (reply.isAdded() && app.config2.AppPreferences.getAlertCount() > 0) {
                    app.ui.AppUtils.updateAlertBadge(reply.getSnackbarTextView());
                }
                break;
            }
            case 27: {
                com.oblalin.aurora.zeus.navigation_drawer.Search.SearchDetailFragment search =
                        (com.oblalin.aurora.zeus.navigation_drawer.Search.SearchDetailFragment) target;
                View root = search.getRootViewRef() != null ? search.getRootViewRef().get() : null;
                if (root != null && search.isAdded()) {
                    root.findViewById(com.simpplr.cb.envestnet.R.id.tabsFrame).setVisibility(View.GONE);
                    root.findViewById(com.simpplr.cb.envestnet.R.id.rLayoutNodataAvailable).setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                throw new IllegalStateException("No task " + f);
        }
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
