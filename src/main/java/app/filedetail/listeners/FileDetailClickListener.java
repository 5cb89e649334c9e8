/*
 * Click handler for the file detail screen's menu, back and like controls, where the action given
 * at construction picks the behaviour. The like branch reads the likeImage tag to decide the
 * direction, calls toggleLike, then flips the tag so the next tap goes the other way.
 * FileDetailEventConsumer writes the same two tag values when like events arrive, so both paths
 * keep the tag in step.
 */
package app.filedetail.listeners;

import android.view.View;

import analytics.events.AnalyticsEvent;

import app.util.CommonUtils;
import app.ui.AppUtils;

import com.oblalin.aurora.sfcore.NetworkActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity;

public final class FileDetailClickListener implements View.OnClickListener {

    public final Files_Detail_Activity activity;
    // 0 handles the menu, 1 goes back, any other value toggles the like.
    public final int action;

    public FileDetailClickListener(final Files_Detail_Activity activity, final int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        String flag;
        switch (action) {
            case 0:
                ((BaseActivity)activity.getActivity()).handleMenu(false);
                break;
            case 1:
                activity.getActivity().onBackPressed();
                break;
            default:
                if (AppUtils.isNetworkAvailable()) {
                    // The tag must be set before the first tap, because a null tag throws here;
                    // any tag other than likedempty, compared without regard to case, counts as
                    // already liked.
                    if (activity.likeImage.getTag().
                            toString().equalsIgnoreCase("likedempty")) {
                        activity.trackFileEvent(AnalyticsEvent.fileLike);
                        flag = activity.likeCountText.getText().toString();
                        Files_Detail_Activity.toggleLike(activity,true);
                        activity.likeImage.setTag("likedAdded");

                    } else {
                        flag = activity.likeCountText.getText().toString();
                        Files_Detail_Activity.toggleLike(activity, false);
                        activity.likeImage.setTag("likedempty");
                    }
                } else if (activity.getActivity() instanceof NetworkActivity) {
                    CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION",
                            (NetworkActivity) activity.getActivity());
                }
                break;
        }
    }

}
