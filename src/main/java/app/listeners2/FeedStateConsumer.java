/*
 * Applies feed status events to the feed activity. In mode 0 a FlagSet shows or hides the status
 * view, and any other mode receives a Throwable and only casts it.
 */
package app.listeners2;

import androidx.fragment.app.Fragment;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity;

import app.api.ContentActions;
import app.events3.FlagSet;

import io.reactivex.functions.Consumer;

/**
 * Handles state events for feed
 */
public final class FeedStateConsumer implements Consumer {

    public final FeedBaseActivity activity;
    public final int mode;

    public FeedStateConsumer(FeedBaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0:
                FlagSet flags = (FlagSet) o;
                // Flags apply only while the alert presenter exists and the post fragment is not visible.
                if (activity.getAlertBoxVisibilityHelper() != null) {
                    Fragment frag = activity.overlayFragment;
                    if (frag == null || !frag.isVisible()) {
                        // Priority is logLevel (show), then appContext (hide), then enabled
                        // (show); for example, logLevel false with appContext and enabled both
                        // true hides the status, because the return comes first.
                        if (flags.logLevel) {
                            activity.showStatus();
                            ContentActions.getInstance();
                        } else {
                            if (flags.appContext) {
                                activity.hideStatus();
                                return;
                            }
                            if (flags.enabled) {
                                activity.showStatus();
                            }
                        }
                    }
                }
                break;

            default:

                Throwable error = (Throwable) o;
                break;
        }
    }

}
