/*
 * Activity that wires dependency injection, network-state updates and a device-credential lock.
 * onCreate injects fields through the AppComponents builder and subscribes to the RxBus2 subject,
 * whose events go to NetworkEventConsumer and are run on the UI thread. onResume checks a stored
 * preference and AppUtils flags. When the device has a secure keyguard, setAppAuthentication shows
 * a blocking PassCodeFragment and launches the system credential screen, and
 * PassCodeResultCallback handles the result. The bus subscription lives in compositeDisposable
 * until onDestroy.
 */
package com.oblalin.aurora.sfcore;

import app.feed3.AppComponentBuilder;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;

import app.context.BaseApplication;

import app.ui.AppUtils;

import components.AppComponents;

import contract.DeviceCredentialContract;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.Application.PassCodeDisabledActivity;
import com.oblalin.aurora.sfcore.Application.PassCodeFragment;
import com.oblalin.aurora.sfcore.base.ObserverActivity;
import com.oblalin.aurora.sfcore.network.RestAPIInterface;

import eventbus.AppEventBus;

import events.SessionEvent;

import networkevents.RxBus2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;
import javax.inject.Named;

import app.config2.AppPreferences;

import app.fragments.ListUtils;

import viewmodel.ViewModelFactory;

public class NetworkActivity extends ObserverActivity {

    public TextView textViewOfflineText;
    /**
     * Injected by the component built in onCreate under the "Normal" qualifier, so it is null
     * until onCreate has run.
     */
    @Inject
    @Named("Normal")
    public RestAPIInterface restInterface;
    @Inject
    public ViewModelFactory viewModelFactory;

    private boolean isDialogShown = false;
    /**
     * When true, onResume skips the whole credential check.
     */
    public boolean disableScreenLock = false;
    /** Set while the online state is shown, so repeated connect events do nothing. */
    public boolean alreadyconnected = false;
    public Handler handler = new Handler();
    /**
     * Owns the subscription made in subscribesNetworkEventObserver and is disposed in onDestroy,
     * so events stop reaching a destroyed activity.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * One dialog instance per activity, reused across resumes. The isAdded check keeps it from
     * being shown twice, and PassCodeResultCallback dismisses it when the credential screen
     * returns.
     */
    DialogFragment newFragment = new PassCodeFragment();
    /**
     * Registered during field initialization, before the activity is started, as the activity
     * result API requires; results go to PassCodeResultCallback.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new DeviceCredentialContract(), new PassCodeResultCallback(this));

    // Closes the activity and publishes a session event after authentication failed or was cancelled.
    public static void closeAndNotify(NetworkActivity activity) {
        activity.finish();
        SessionEvent event = new SessionEvent();
        event.closeApp = true;
        ((PublishSubject) AppEventBus.getInstance().subject).onNext(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // superclass's onCreate runs.
        AppComponentBuilder builder = AppComponents.builder();
        builder.retrofitModule = new retrofit2.a_2();
        builder.build().inject(this);
        super.onCreate(savedInstanceState);
        ListUtils.resetFragments(getSupportFragmentManager());
        subscribesNetworkEventObserver();
    }


    @Override
    public void onDestroy() {
        if(compositeDisposable!=null){
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    public void onNetworkAvailableNew() {
        if(!alreadyconnected){
            showOnlineMode();
        }
    }


    public void onNetworkUnavailableNew() {
        showOfflineMode();
    }


    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        if (!disableScreenLock) {
            boolean flag = AppUtils.securityEnabled;
            // Both conditions are required: the preference flag, which is false when absent, and
            // security not being suspended (securityEnabled).
            if (BaseApplication.instance.getSharedPreferences("NextPageTokenPopular",0).getBoolean("mobileAppAdditionalSecurityEnabled",false)&&flag) {
                KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                // Without a secure lock screen the user cannot be prompted, so the keyguard
                // dismissal is requested and PassCodeDisabledActivity is opened instead.
                if (!km.isKeyguardSecure()) {
                    try {
                        km.requestDismissKeyguard(this, null);
                    } catch (NoSuchMethodError e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(NetworkActivity.this, PassCodeDisabledActivity.class);
                    startActivity(intent);
                } else if (km.isKeyguardSecure() && AppUtils.isAdditionalSecurityEnabled()) {
                    // The stored time is reset to 0 before the prompt is shown.
                    AppPreferences.setCurrentTime(0L);
                    setAppAuthentication();
                }
            }
        }
    }


    /**
     * If the lock screen is not secure this falls back to PassCodeDisabledActivity. Otherwise it
     * covers the screen with the non-cancelable dialog and launches the system credential
     * confirmation.
     */
    public void setAppAuthentication() {
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        if (km.isKeyguardSecure()) {
            if (!newFragment.isAdded()) {
                newFragment.setCancelable(false);
                newFragment.show(this.getSupportFragmentManager(), "dialog");
            }
            String message = getResources().getString(R.string.security_ensure_description, getResources().getString(R.string.app_name));
            Intent authIntent = km.createConfirmDeviceCredentialIntent(getString(R.string.authentication_required_title),message);
            someActivityResultLauncher.launch(authIntent);
        } else {
            Intent intent = new Intent(this, PassCodeDisabledActivity.class);
            this.startActivity(intent);
        }
    }


    /*****************************************************
     ****************** NETWORK EVENTS *******************
     *****************************************************/
    public void subscribesNetworkEventObserver() {
        // The cast assumes the bus subject is a PublishSubject. The returned Disposable is added
        // to compositeDisposable so onDestroy can stop delivery.
        compositeDisposable.add(((PublishSubject) RxBus2.getInstance().subject)
                .subscribe(new NetworkEventConsumer(this)));
    }
}
