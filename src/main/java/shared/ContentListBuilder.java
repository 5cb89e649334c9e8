package shared;

import com.oblalin.aurora.networking.interceptor.core.HttpLoggingInterceptor$Logger;

import app.http.NetworkLog;

import android.app.Activity;
import android.app.AlertDialog;

import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction;
import com.simpplr.cb.envestnet.R;

/** The interceptors' log writer (kind 1): each HTTP log block goes to the network log. */
public final class ContentListBuilder implements HttpLoggingInterceptor$Logger {
    public final int kind;

    public ContentListBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public void log(String message) {
        NetworkLog.logNetwork(message);
    }

    /**
     * The options of a post: favourite or unfavourite it, and for its author delete it; the choice
     * goes to action with the post's position.
     */
    public static void showMoreOptions(Activity activity, FeedPostOptionAction action, boolean isFavorited, int position, boolean isOwner) {
        if (activity == null) return;
        String favorite = activity.getString(isFavorited ? R.string.feed_option_unfavorite : R.string.feed_option_favorite);
        String[] options = isOwner ? new String[]{favorite, activity.getString(R.string.feed_option_delete)} : new String[]{favorite};
        new AlertDialog.Builder(activity)
                .setItems(options, (dialog, which) -> {
                    if (which == 0) {
                        action.favoriteUnFavoriteFeed(position);
                    } else {
                        action.deleteFeed(position);
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }
}
