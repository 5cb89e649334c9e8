/*
 * RxJava consumer that applies bus events to a Files_Detail_Activity, where the action fixed at
 * construction says which event type each accepted object is. Like and favourite events are
 * applied only while the screen is added and only for the file whose id matches, updating tags,
 * counts and icons. Alert events show or hide the offline snackbar, and the remaining action
 * treats the object as a Throwable and logs it. An object of a different type than the action
 * expects throws a ClassCastException.
 */
package app.filedetail.listeners;

import android.util.Log;
import android.view.View;

import app.events.AlertEvent;
import feed.event.FavouriteEvent;
import feed.event.LikeUnlikeEvent;
import app.ui.AppUtils;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class FileDetailEventConsumer implements Consumer {


    public final Files_Detail_Activity activity;

    // 0 handles likes, 1 favourites, 2 alerts, any other value errors.
    public final int action;

    public FileDetailEventConsumer(final Files_Detail_Activity activity, final int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void accept(Object o) {
        switch (action) {
            case 0:

                final LikeUnlikeEvent event = (LikeUnlikeEvent) o;
                if (activity.isAdded()) {
                    // Events for other content ids are ignored, and a null contentId would throw
                    // here.
                    if (event.contentId.equals(activity.fileId)) {
                        int likeCount;
                        if (event.isLiked) {
                            activity.likeImage.setTag("likedAdded");
                            // adjustCount takes the direction and returns the resulting count; the
                            // tag written here is the one FileDetailClickListener reads to pick
                            // the direction of the next tap.
                            likeCount = Files_Detail_Activity.adjustCount(activity,activity.likeCountText, true);
                            activity.likeImage.setImageResource(R.drawable.content_liked);
                            AppUtils.tintLikedIcon(activity.getHostActivity());
                        } else {
                            activity.likeImage.setTag("likedempty");
                            likeCount = Files_Detail_Activity.adjustCount(activity,activity.likeCountText, false);
                            AppUtils.tintBlackDrawable(R.drawable.content_like, activity.getHostActivity());
                            activity.likeImage.setImageResource(R.drawable.content_like);
                        }

                        // The count text is always updated but shown only when positive; for
                        // example, unliking the only like gives 0, which is set and then hidden.
                        if (likeCount > 0) {
                            activity.likeCountText.setText(String.valueOf(likeCount));
                            activity.likeCountText.setVisibility(View.VISIBLE);
                        } else {
                            activity.likeCountText.setText(String.valueOf(likeCount));
                            activity.likeCountText.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 1:
                final FavouriteEvent fevent = (FavouriteEvent) o;
                if (activity.isAdded()) {
                    if (fevent.contentId.equals(activity.fileId)) {
                        if (fevent.isFavourite) {
                            activity.favoriteImage.setTag("enabled");
                            // The background is cleared before the new drawable is set, and the
                            // enabled or disabled tag records the current state.
                            activity.favoriteImage.setBackgroundResource(0);
                            activity.favoriteImage.setBackgroundResource(R.drawable.favouritesselected_detail);
                        } else {
                            activity.favoriteImage.setTag("disabled");
                            activity.favoriteImage.setBackgroundResource(0);
                            AppUtils.tintBlackDrawable(R.drawable.favourites_detail, activity.getHostActivity());
                            activity.favoriteImage.setBackgroundResource(R.drawable.favourites_detail);
                        }
                    }
                }
                break;
            case 2:
                final AlertEvent alertEvent1 = (AlertEvent) o;
                if (activity.getHostActivity() != null) {
                    // Online hides the snackbar, while offline updates it only for enterprise or
                    // access-request alerts; any other offline alert leaves the snackbar as it is.
                    if (alertEvent1.isOnline) {
                        activity.snackbarText.setVisibility(View.GONE);
                    } else {
                        if (alertEvent1.isEntreprise) {
                            activity.updateSnackbar();
                        } else if (alertEvent1.isAccessReq) {
                            activity.updateSnackbar();
                        }
                    }
                }
                break;
            default:
                // The object is cast to Throwable for both the message and the stack trace, so
                // this action must only receive errors.
                Log.e("FileDetailEventConsumer", Objects.toString((Throwable) o), (Throwable) o);
                boolean debug = AppUtils.isDebugMode;
                break;

        }


    }
}
