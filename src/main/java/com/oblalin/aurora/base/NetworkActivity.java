/*
 * Base activity for network-aware screens, with behaviour chosen by the app type from
 * App.getFactory(). onCreate sets orientation and night mode, builds the passcode dialog and
 * records whether a network was up. onStart shows or hides the offline banner, and onResume runs
 * the device-lock check. That check can show the passcode dialog and launch the confirm-credential
 * screen through authLauncher. App type 1 and 2 each pick their own preferences, passcode fragment
 * and passcode-disabled activity. Subscriptions added to the shared disposables are disposed in
 * onDestroy.
 */
package com.oblalin.aurora.base;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import app.auth.AuthResultCallback;
import app.awards.UiUtils;
import app.config2.AppPreferences;
import contract.DeviceCredentialContract;
import app.devicetoken.ZeusAppUtils;
import app.session.SessionState;
import app.dispatch2.DialogOkListener;
import app.fragments.ListUtils;
import navigation.ThemeColors;
import app.tasks.TaskRunnable;
import app.ui.AppUtils;
import app.util.CommonUtils;

import com.google.gson.internal.e_2;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.application.App;
import com.oblalin.aurora.commons.i10.LocaleActivity;
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity;
import com.oblalin.aurora.sfcore.Application.PassCodeDisabledActivity;
import com.oblalin.aurora.sfcore.Application.PassCodeFragment;
import com.oblalin.aurora.splash.SplashActivity;

import io.reactivex.disposables.CompositeDisposable;

public abstract class NetworkActivity extends LocaleActivity {
    /**
     * Set just before the error dialog is shown. While true, showNetworkFailError does nothing.
     */
    public boolean isDialogShown = false;

    /**
     * Found lazily by R.id.textViewOfflineText. If the layout has no such view it stays null, and
     * the banner methods return early.
     */
    public TextView offlineText;
    /**
     * Created with the activity. showOnlineMode posts the follow-up task to it.
     */
    public final Handler handler = new Handler();
    /**
     * Defaults to the sfcore PassCodeFragment, and onCreate swaps in the zeus one for app type 2.
     * setAppAuthentication shows whichever is set.
     */
    public DialogFragment passCodeDialog;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set true in onCreate when a network is active. Nothing in this class sets it back to false.
     */
    public boolean alreadyConnected=false;
    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. The credential screen's result goes to
     * AuthResultCallback.
     */
    public final ActivityResultLauncher<Intent> authLauncher = registerForActivityResult(new DeviceCredentialContract(), new AuthResultCallback(this));


    /**
     * Returns 0, 1 or 2 for follow-system, light or dark, as onCreate reads them. App type 1 reads
     * AppPreferences, type 2 reads e_2.M(), and any other type gets 1 (light).
     */
    public static int getThemeMode() {
        if (App.getFactory().getAppType()==1) {
            return AppPreferences.getDarkMode();
        }else if (App.getFactory().getAppType()==2) {
            return e_2.M();
        }
        return 1;
    }

    @Override
    public void hideOfflinemode() {
        if (offlineText == null) {
            offlineText = findViewById(R.id.textViewOfflineText);
        }

        if (offlineText == null) {
            return;
        }
        offlineText.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        // Tablets follow the sensor; phones are locked to portrait.
        if (UiUtils.isTablet() ) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        passCodeDialog = new PassCodeFragment();
        if (App.getFactory().getAppType()==2){
            passCodeDialog = new com.oblalin.aurora.zeus.application.PassCodeFragment();
        }
        // On API 29 and up the stored mode decides. A value other than 0, 1 or 2 leaves the
        // current default night mode unchanged. Below API 29 the mode is always light.
        // getThemeMode is read again for each comparison.
        if (Build.VERSION.SDK_INT >= 29) {
            if (getThemeMode() == 0) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else if (getThemeMode() == 1) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } else if (getThemeMode() == 2) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Night mode and orientation are set before super.onCreate, so the activity is created
        // with them already in place.
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, once the fragment manager exists.
        ListUtils.resetFragments(getSupportFragmentManager());
        if(UiUtils.hasActiveNetwork())
        {
            alreadyConnected=true;
        }

    }

    @Override
    protected void onDestroy() {
        // dispose cancels every subscription added to disposables, so none of them outlives the
        // activity.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //additional Security implementation
        boolean isSecurityEnabled = false;
        // DeepLinkHandlerActivity never runs this check. For other activities it runs only when
        // additional security is on for app type 1 or 2 and not suspended (securityEnabled); any other
        // app type skips it.
        if (!(this instanceof DeepLinkHandlerActivity)) {
            // Only app types 1 and 2 can pass this test, so the else-if branch below handles app
            // type 2.
            if ((App.getFactory().getAppType() == 1 ? AppUtils.isAdditionalSecurityEnabled() : (App.getFactory().getAppType() == 2 ? ZeusAppUtils.isAdditionalSecurityEnabled() : false)) && AppUtils.securityEnabled) {
                //greater than or equal to version26
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    if (App.getFactory().getAppType()==1) {
                        if ((App.getFactory().getAppType() == 1 ? AppUtils.isAdditionalSecurityEnabled() : (App.getFactory().getAppType() == 2 ? ZeusAppUtils.isAdditionalSecurityEnabled() : false)) && AppUtils.securityEnabled) {

                            if (android.os.Build.VERSION.SDK_INT >= 26) {
                                KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                                // Without a secure lock screen, the code asks the system to
                                // dismiss the keyguard and then opens PassCodeDisabledActivity.
                                // The NoSuchMethodError catch keeps that screen opening even if
                                // the dismiss call is missing on the device.
                                if (!mKeyguardManager.isKeyguardSecure()) {
                                    try {
                                        mKeyguardManager.requestDismissKeyguard(this, null);
                                    } catch (NoSuchMethodError e) {
                                        e.printStackTrace();
                                    }
                                    startActivity(new Intent(this, PassCodeDisabledActivity.class));
                                } else {
                                    if (mKeyguardManager.isKeyguardSecure()) {
                                        // The flag is read again before the clock is reset to 0
                                        // and authentication is shown.
                                        isSecurityEnabled = App.getFactory().getAppType() == 1 ? AppUtils.isAdditionalSecurityEnabled() : App.getFactory().getAppType() == 2 ? ZeusAppUtils.isAdditionalSecurityEnabled() : false;
                                        if (isSecurityEnabled) {
                                            AppPreferences.setCurrentTime(0);
                                            setAppAuthentication();
                                        }
                                    }
                                }
                            } else {
                                AppUtils.securityEnabled = false;
                                AppUtils.loggingEnabled = false;
                                AppPreferences.setCurrentTime(0);
                            }
                        }
                    }else if (android.os.Build.VERSION.SDK_INT >= 26) {

                        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                        if (!mKeyguardManager.isKeyguardSecure()) {
                            try {
                                mKeyguardManager.requestDismissKeyguard(this, null);
                            } catch (NoSuchMethodError e) {
                                e.printStackTrace();
                            }
                            startActivity(new Intent(this, com.oblalin.aurora.zeus.application.PassCodeDisabledActivity.class));
                        } else {
                            if (mKeyguardManager.isKeyguardSecure()) {
                                isSecurityEnabled = App.getFactory().getAppType() == 1 ? AppUtils.isAdditionalSecurityEnabled() : App.getFactory().getAppType() == 2 ? ZeusAppUtils.isAdditionalSecurityEnabled() : false;
                                if (isSecurityEnabled) {
                                    e_2.r();
                                    e_2.h1(0L);
                                    setAppAuthentication();
                                }
                            }
                        }
                    } else {
                        SessionState.additionalSecurityEnabled = false;
                        SessionState.securityCheckPending = false;
                        e_2.r();
                        e_2.h1(0L);
                    }
                } else {
                    // Below API 26 no lock check runs. The user is sent to the home screen with
                    // the two extras, and this activity finishes.
                    Intent intent = ThemeColors.homeIntent(this);
                    intent.putExtra("homeFirstLaunch", "yes");
                    intent.putExtra("comingFromPassCode", true);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // SplashActivity never shows the offline banner, even with no network.
        if (!UiUtils.hasActiveNetwork() && !(this instanceof SplashActivity)) {
            showOfflineMode();
        } else {
            hideOfflinemode();
        }
    }
    /**
     * With a secure lock screen, the passcode dialog is shown first as a non-cancelable cover.
     * Then the system confirm-credential screen is launched, and its result goes to
     * AuthResultCallback. The isAdded check keeps repeated resumes from adding the dialog twice.
     * Without a secure lock, the code opens the passcode-disabled activity for the app type, zeus
     * for type 2 and sfcore otherwise.
     */
    public void setAppAuthentication() {
        String title,description;
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (mKeyguardManager.isKeyguardSecure()) {
            //show dialog here

            if (!passCodeDialog.isAdded()) {
                passCodeDialog.setCancelable(false);
                //show dialog here
                passCodeDialog.show(getSupportFragmentManager(), "dialog");
            }

            // The app name is passed into the description string's format argument.
            description= getResources().getString(R.string.security_ensure_description, getResources().getString(R.string.app_name));
            title= getResources().getString(R.string.authentication_required_title);
            Intent intent = mKeyguardManager.createConfirmDeviceCredentialIntent(title, description);
            authLauncher.launch(intent);

        }else {
            Intent intent=new Intent(this, PassCodeDisabledActivity.class);
            if (App.getFactory().getAppType()==2){
                intent=new Intent(this, com.oblalin.aurora.zeus.application.PassCodeDisabledActivity.class);
            }
            startActivity(intent);
        }

    }

    @Override
    public void showNetworkFailError(Throwable t) {
        // At most one error dialog at a time. Cancelling the dialog clears the flag.
        if(isDialogShown)
            return;

        String message = "";
        String title = "";

        // Matching is on the exact exception message, and a null message falls to the last branch.
        // For example, "ERROR_INTERNETCONNECTION" gives the internet_fail message with an empty
        // title.
        if ("ERROR_INTERNETCONNECTION".equals(t.getMessage())) {
            message = this.getString(R.string.internet_fail);
        } else if ("DECRIPTION_ERROR".equals(t.getMessage())) {
            message = this.getString(R.string.connection_failed_unable_to_connect);
        } else if ("ERROR_CALENDAR".equals(t.getMessage())) {
            message = this.getString(R.string.calendar_not_found_message);
            title = this.getString(R.string.connection_failed);
        } else {
            message = this.getString(R.string.connection_failed_unable_to_connect);
            title = this.getString(R.string.connection_failed);
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(message);
        alertDialog.setTitle(title);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnCancelListener(dialog -> isDialogShown = false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, this.getString(R.string.common_ok), new DialogOkListener(this, 0));
        // The flag is set before show, so a second error arriving while this one is open is
        // ignored.
        isDialogShown = true;
        alertDialog.show();
        // AlertDialog creates its buttons during show, so getButton must come after that call.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.bluecolor));
    }

    @Override
    public void showOfflineMode() {
        if (offlineText == null) {
            offlineText = (TextView) findViewById(R.id.textViewOfflineText);
        }
        if (offlineText == null) {
            return;
        }
        offlineText.setVisibility(View.VISIBLE);
         offlineText.setBackgroundColor(getColor(R.color.alert_background));
        offlineText.setTextColor(getColor(R.color.white_90));
        offlineText.setText(getResources().getString(R.string.common_offline));
    }

    @Override
    public void showOnlineMode() {
        if (offlineText == null) {
            offlineText = (TextView) findViewById(R.id.textViewOfflineText);
        }
        // The SDK flag is set for the app type before the null check, so it is set even when the
        // layout has no banner view.
        if(App.getFactory().getAppType()==1){
            CommonUtils.setSdkFlag(true);
        }else if(App.getFactory().getAppType()==2){
            e_2.r().Q0(true);
        }

        if (offlineText == null) {
            return;
        }
            offlineText.setVisibility(View.VISIBLE);
        offlineText.setBackgroundColor(getColor(R.color.warning1));
        offlineText.setTextColor(getColor(R.color.stickwhite));
        offlineText.setText(getResources().getString(R.string.common_connected));
        // TaskRunnable(this, 3) runs on handler 2000 ms later. It is posted only when the banner
        // view exists.
        handler.postDelayed(new TaskRunnable(this, 3), 2000);
    }
}
