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
 * search for the text its debounce timer task holds.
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
            case 29: {
                SearchDelayTimerTask task = (SearchDelayTimerTask) target;
                ((SearchFragment) task.getPayload()).search(task.getSearchKey());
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
