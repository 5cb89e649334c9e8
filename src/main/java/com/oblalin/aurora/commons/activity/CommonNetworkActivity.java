/*
 * Base activity for network-aware screens with no app-type branches. It reads the night mode from
 * the "darkMode" preference, and checks the network 1 s after onStart to show or hide the offline
 * banner. It records each offline or online change in the "NetworkAvailable" preference. It shows
 * one network error dialog at a time through a private flag, which only the dialog's cancel
 * listener and resetDialogShown clear.
 */
package com.oblalin.aurora.commons.activity;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.awards.UiUtils;
import app.prefs.PrefsHolder;
import app.ralvalin.DialogClickListener;
import app.tasks.TaskRunnable;

import com.simpplr.cb.envestnet.R;

public abstract class CommonNetworkActivity extends AppCompatActivity {
    private boolean isDialogShown = false;

    public TextView textViewOfflineText;
    public Handler handler = new Handler();
    public final static int DEFAULT_VALUE=0;
    /**
     * Set true in onCreate when a network is active. This class never clears it.
     */
    public boolean alreadyconnected=false;
    public void hideOfflinemode() {
        if (textViewOfflineText == null) {
            textViewOfflineText = (TextView) findViewById(R.id.textViewOfflineText);
        }
        if (textViewOfflineText == null) {
            return;
        }
        textViewOfflineText.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (UiUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            // A missing "darkMode" key reads as 0, so a fresh install follows the system. A stored
            // 3 would leave the night mode unchanged.
            if (PrefsHolder.get().getInt("darkMode", 0)==0) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else if (PrefsHolder.get().getInt("darkMode", 0)==1) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } else if (PrefsHolder.get().getInt("darkMode", 0)==2) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Night mode and orientation are set before super.onCreate, so the activity is created
        // with them in place.
        super.onCreate(savedInstanceState);
        if(UiUtils.hasActiveNetwork())
        {
            alreadyconnected=true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check runs 1000 ms later on the main thread, so the banner does not change the
        // moment the screen starts.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!UiUtils.hasActiveNetwork()) {
                showOfflineMode();
            } else {
                hideOfflinemode();
            }
        }, 1000);
    }

    public void showNetworkFailError(Throwable t) {
        if (isDialogShown) return;

        String message = "";
        String title = "";

        // The exact exception message picks the text, and a null message falls to the last branch,
        // which sets both title and message.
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
        // The OK button's click goes to DialogClickListener(this, 2).
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, this.getString(R.string.common_ok), new DialogClickListener(this, 2));
        // The flag is set before show, so errors arriving while the dialog is open are dropped.
        isDialogShown = true;
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.bluecolor));
    }

    public void showOfflineMode() {
        if (textViewOfflineText == null) {
            textViewOfflineText = (TextView) findViewById(R.id.textViewOfflineText);
        }
        // The preference is written before the null check, so it records offline even when the
        // layout has no banner.
        PrefsHolder.get().edit().putBoolean("NetworkAvailable", false).apply();

        if (textViewOfflineText == null) {
            return;
        }
        textViewOfflineText.setVisibility(View.VISIBLE);
        textViewOfflineText.setBackgroundColor(getColor(R.color.alert_background));
        textViewOfflineText.setTextColor(getColor(R.color.white_90));
        textViewOfflineText.setText(getResources().getString(R.string.common_offline));
    }

    public void showOnlineMode() {
        if (textViewOfflineText == null) {
            textViewOfflineText = (TextView) findViewById(R.id.textViewOfflineText);
        }
        // Recorded as true even when no banner view is present.
        PrefsHolder.get().edit().putBoolean("NetworkAvailable", true).apply();


        if (textViewOfflineText == null) {
            return;
        }
        textViewOfflineText.setVisibility(View.VISIBLE);
        textViewOfflineText.setBackgroundColor(getColor(R.color.warning1));
        textViewOfflineText.setTextColor(getColor(R.color.stickwhite));
        textViewOfflineText.setText(getResources().getString(R.string.common_connected));
        // TaskRunnable(this, 4) runs on handler 2000 ms later. It is posted only when the banner
        // view exists.
        handler.postDelayed(new TaskRunnable(this, 4), 2000);
    }

    /**
     * Static because isDialogShown is private. Until this is called or the dialog is cancelled,
     * later errors show no dialog.
     */
    public static void resetDialogShown(CommonNetworkActivity activity) {
        activity.isDialogShown = false;
    }
}
