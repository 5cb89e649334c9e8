/*
 * Hosts one FolderFragment built from the launching intent's extras. An offline or back-online
 * banner shows above it. Network events from the RxBus2 subject reach the banner methods through
 * an EventDispatcher. Each banner method also sets the SDK flag through CommonUtils: false while
 * offline, true once connected. The subscription is disposed in onDestroy.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity;
import com.simpplr.cb.envestnet.R;

import app.dispatch2.EventDispatcher;
import app.util.CommonUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import networkevents.RxBus2;

/**
 * A folder of a file source on its own screen: the FolderFragment for the intent's extras, under
 * the offline / back-online banner.
 */
public class FolderActivity extends BaseActivity {
    public boolean isOnline = true;
    public TextView offlineText;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_folder);
        offlineText = findViewById(R.id.textViewOfflineText);
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FolderFragment fragment = new FolderFragment();
            // An empty bundle stands in for missing extras, so the fragment's getArguments is
            // non-null and each key reads as null.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.folderContainer, fragment).commit();
        }
        // Kept in disposables so that onDestroy ends the subscription together with the activity.
        disposables.add(((PublishSubject) RxBus2.getInstance().subject).subscribe(new EventDispatcher(this, 6)));
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void showOfflineMode() {
        CommonUtils.setSdkFlag(false);
        offlineText.setVisibility(View.VISIBLE);
        offlineText.setBackgroundColor(getColor(R.color.alert_background));
        offlineText.setText(getResources().getString(R.string.common_offline));
    }

    @Override
    public void showOnlineMode() {
        CommonUtils.setSdkFlag(true);
        isOnline = true;
        offlineText.setVisibility(View.VISIBLE);
        offlineText.setBackgroundColor(getColor(R.color.warning1));
        // The text color is set only here, so after a reconnect the offline banner keeps this
        // color too.
        offlineText.setTextColor(getColor(R.color.stickwhite));
        offlineText.setText(getResources().getString(R.string.common_connected));
        // The connected banner goes away after two seconds.
        offlineText.postDelayed(() -> offlineText.setVisibility(View.GONE), 2000L);
    }
}
