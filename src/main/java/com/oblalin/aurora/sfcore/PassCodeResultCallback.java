/*
 * Handles the result of the credential screen launched by NetworkActivity.setAppAuthentication. It
 * first dismisses the activity's passcode dialog if it is still attached. On success it clears the
 * AppUtils security and failure flags, resets the stored time and may open the home screen. On any
 * other result it marks authentication as failed and closes the activity through closeAndNotify.
 */
package com.oblalin.aurora.sfcore;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import logging.Logger;

import app.ui.AppUtils;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity;

import java.util.Objects;

import app.config2.AppPreferences;

public final class PassCodeResultCallback implements ActivityResultCallback {
    public final NetworkActivity activity;

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        NetworkActivity activity = this.activity;
        if (activity.newFragment.isAdded()) {
            activity.newFragment.dismiss();
        }
        int resultCode = activityResult.getResultCode();
        Logger.log("Login", "Passcode_logs Passcode onActivityResult  result code " + resultCode);
        // -1 is Activity.RESULT_OK; a cancelled prompt returns 0 and takes the else branch.
        if (resultCode == -1) {
            // Clearing securityEnabled keeps NetworkActivity.onResume from prompting again while
            // it stays false.
            AppUtils.securityEnabled = false;
            AppUtils.authenticationFailed = false;
            AppPreferences.setCurrentTime(0L);
            Objects.toString(activity.getIntent().getExtras());
            Logger.log("Login", "Passcode_logs before home intent RESULT_OK");
            // Home is opened only when enabledFlag is set and the activity was not started
            // with the from_GCM or comingFromLink extras.
            if (AppUtils.enabledFlag && !activity.getIntent().getBooleanExtra("from_GCM", false)
                    && !activity.getIntent().getBooleanExtra("comingFromLink", false)) {
                // The current activity is finished after home starts.
                Intent intent = new Intent(activity, Home_BaseActivity.class);
                intent.putExtra("homeFirstLaunch", "yes");
                intent.putExtra("comingFromPassCode", true);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            AppUtils.authenticationFailed = true;
            Logger.log("Login", "Passcode_logs unable to authenticate or cancelled ");
            NetworkActivity.closeAndNotify(activity);
        }
    }

    public PassCodeResultCallback(NetworkActivity networkActivity) {
        activity = networkActivity;
    }
}
