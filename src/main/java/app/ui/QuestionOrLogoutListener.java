/*
 * Dialog button handler with two jobs. Mode 0 opens a question detail screen from a Bundle; any
 * other mode cancels the dialog and runs logout with data as the Activity.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.oblalin.aurora.sfcore.utils.DialogUtil;

import app.bootstrap.AppBootstrap;
import app.callbacks2.SyncServerOperations;
import app.config2.AppPreferences;
import app.evaluation.SchedulerHolder;
import logging.Logger;

public final class QuestionOrLogoutListener implements DialogInterface.OnClickListener {
    public final Object data;
    public final int mode;
    public final DialogHelper owner;

    public QuestionOrLogoutListener(DialogHelper owner, Object data, int bundle) {
        this.mode = bundle;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        Object data = this.data;
        DialogHelper owner = this.owner;
        if (mode != 0) {
            dialog.cancel();
            // Without a stored timezone name, the token is invalidated and logout runs locally.
            // With one, an online device sends the device token and posts a deferred task, while
            // an offline one only calls postBadgeCount with 1.
            if (!AppUtils.isNonEmpty(AppPreferences.getUserTimezoneName())) {
                SyncServerOperations.getInstance().invalidateToken(false);
                owner.logout((Activity) data, false);
            } else if (AppUtils.isNetworkAvailable()) {
                Logger.log("Logout", "self logout");
                AppUtils.postBadgeCount(4);
                SyncServerOperations.getInstance().sendDeviceToken((Activity) data, true);
                AppBootstrap instance = SchedulerHolder.retryPolicy;
                AppBootstrap.postDeferredTask();
            } else {
                AppUtils.postBadgeCount(1);
            }
        } else {
            ((DialogUtil.QuestionSuccessCallback) owner.tertiary).openQuestionDetailScreen((Bundle) data);
        }
    }
}
