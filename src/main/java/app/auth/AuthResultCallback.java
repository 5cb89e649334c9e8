package app.auth;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.config2.AppPreferences;
import app.session.SessionState;
import app.ui.AppUtils;

import com.google.gson.internal.e_2;
import com.oblalin.aurora.application.App;
import com.oblalin.aurora.base.NetworkActivity;

import eventbus.AppEventBus;
import events.SessionEvent;

/**
 * Result of the device-credential prompt: the cover dialog goes, a passed check clears the due
 * check until the app next returns from the background, a failed or cancelled one closes the app.
 */
public final class AuthResultCallback implements ActivityResultCallback<ActivityResult> {
    public final NetworkActivity activity;

    public AuthResultCallback(NetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (activity.passCodeDialog != null && activity.passCodeDialog.isAdded()) {
            activity.passCodeDialog.dismiss();
        }
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (App.getAppType() == 2) {
                SessionState.additionalSecurityEnabled = false;
                e_2.h1(0L);
            } else {
                AppUtils.securityEnabled = false;
                AppPreferences.setCurrentTime(0);
            }
        } else {
            activity.finish();
            SessionEvent event = new SessionEvent();
            event.closeApp = true;
            AppEventBus.getInstance().subject.onNext(event);
        }
    }
}
