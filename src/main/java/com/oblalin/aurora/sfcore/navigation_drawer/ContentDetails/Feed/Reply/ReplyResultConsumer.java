/*
 * Reacts to RxJava events sent to the reply screen, with the mode choosing the event type. Mode 0
 * takes FeedModeEvent and may show a popup once per host activity, mode 1 takes AlertEvent and
 * refreshes replies or hides a label, and any other mode takes AlertEvent and shows the survey
 * alert. Each mode casts the event to its own type, so a wrong type throws ClassCastException.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.callbacks2.SyncServerOperations;
import feed.event.FeedModeEvent;
import alerts.AlertEvent;
import logging.Logger;
import io.SurveyAlertPresenter;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ReplyResultConsumer implements Consumer {
    public final ReplyFragment fragment;
    public final int mode;

    public ReplyResultConsumer(ReplyFragment replyFragment, int mode) {
        this.mode = mode;
        this.fragment = replyFragment;
    }

    public final void accept(Object obj) {
        int mode = this.mode;
        ReplyFragment replyFragment = this.fragment;
        switch (mode) {
            case 0:
                FeedModeEvent feedModeEvent = (FeedModeEvent) obj;
                replyFragment.getClass();
                // Nothing is done while feed mode is on.
                if (!feedModeEvent.feedOn) {
                    // Only react when this fragment is the visible top-most one.
                    boolean isOnTop = false;
                    try {
                        List fragments = replyFragment.getActivity().getSupportFragmentManager().getFragments();
                        // The fragment counts as on top when the last fragment in the manager's
                        // list is visible and its class name contains this fragment's class name.
                        if (fragments != null && fragments.size() > 0 && fragments.get(fragments.size() - 1) != null && ((Fragment) fragments.get(fragments.size() - 1)).isVisible() && ((Fragment) fragments.get(fragments.size() - 1)).getClass().getName().contains(replyFragment.getClass().getName())) {
                            isOnTop = true;
                        }
                    } catch (Exception e) {
                        // Any failure, such as a detached fragment with no activity, is logged and
                        // the fragment is treated as not on top.
                        e.printStackTrace();
                        Logger.logException(e);
                    }
                    // popupShown lives on the activity, so once it is set no other fragment of
                    // that activity shows the popup through this path.
                    if (isOnTop && !((BaseActivity) replyFragment.getActivity()).popupShown) {
                        ((BaseActivity) replyFragment.getActivity()).popupShown = true;
                        // The flag is set even when the window has no focus, so the popup is then
                        // skipped and not shown later through this path; isVisible is kept by
                        // ReplyWindowFocusListener.
                        if (replyFragment.isVisible) {
                            FragmentActivity activity = replyFragment.getActivity();
                            replyFragment.alertHelper.showPopup(activity, null, null);
                        }
                    }
                }
                return;
            case 1:
                AlertEvent alertEvent = (AlertEvent) obj;
                // Events that come after the fragment is detached are ignored.
                if (replyFragment.isAdded()) {
                    // Checks run in order, so an event that is both completed and dismissed only
                    // refreshes and fetches alert data.
                    if (alertEvent.completed) {
                        replyFragment.refreshReplies();
                        SyncServerOperations.getInstance().fetchAlertData();
                        return;
                    } else if (alertEvent.dismissed) {
                        replyFragment.countLabel7.setVisibility(8);
                        return;
                    } else if (alertEvent.updated) {
                        replyFragment.refreshReplies();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                AlertEvent completedEvent = (AlertEvent) obj;
                if (replyFragment.isAdded() && completedEvent.completed) {
                    // activityRef must still hold the activity, and its layout must contain
                    // surveyAlertInDetails.
                    new SurveyAlertPresenter(replyFragment.activityRef.get().findViewById(R.id.surveyAlertInDetails), replyFragment).show();
                    return;
                }
                return;
        }
    }
}
