/*
 * Applies status flags to the search detail screen: mode 0 acts on a FlagSet while searchFragment
 * is non-null, and other modes receive a Throwable.
 */
package app.listeners2;

import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity;

import io.reactivex.functions.Consumer;

import app.api.ContentActions;
import app.events3.FlagSet;

public final class SearchStateConsumer implements Consumer {

    public final int mode;
    public final SearchDetailBase_Activity activity;

    public SearchStateConsumer(SearchDetailBase_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void accept(Object o) {
        switch (mode) {
            case 0:
                FlagSet flags = (FlagSet) o;
                if (activity.searchFragment != null) {
                    // logLevel wins, then appContext hides, then enabled shows; e.g. appContext
                    // and enabled both true hides the status.
                    if (flags.logLevel) {
                        activity.showStatus();
                        ContentActions.getInstance();
                    }
                    else if (flags.appContext)
                        activity.hideStatus();
                    else if (flags.enabled)
                        activity.showStatus();
                }
                break;

            default:

                Throwable error = (Throwable) o;
                break;
        }
    }
}
