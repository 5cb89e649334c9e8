package app.dispatch2;

import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignEditTextActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing;

import io.reactivex.functions.Consumer;

/**
 * The event handling of several screens; kind selects the screen: 0 the deep-link screen (any
 * event shows its progress), 3 the campaign share screen and 5 the file categories (network
 * states, StateActionRunnable cases 9 and 11).
 */
public final class EventDispatcher implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public EventDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object event) throws Exception {
        switch (kind) {
            case 0:
                ((DeepLinkHandlerActivity) target).showProgress();
                return;
            case 3:
                new NetworkStateConsumer((ShareCampaignEditTextActivity) target, 9).accept(event);
                return;
            case 5:
                new NetworkStateConsumer((FilesCategoryListing) target, 11).accept(event);
                return;
            default:
                throw new IllegalStateException("No event handling for kind " + kind);
        }
    }
}
