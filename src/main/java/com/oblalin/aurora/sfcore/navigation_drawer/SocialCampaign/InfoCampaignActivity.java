/*
 * Shows the details of one campaign. onCreate parses a Campaign from the "sharedData" JSON extra
 * with Gson, then fills the header, audience, author and publish date and brands the toolbar. It
 * then subscribes to two event buses and sets up the alert badge. showOfflineMode, showOnlineMode
 * and hideOfflinemode switch one banner between an offline notice, a connected notice followed by
 * a task posted after 2000 ms, and hidden. onDestroy disposes the composite and the separate
 * network subscription.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.config2.AppPreferences;
import app.tasks.TaskRunnable;
import app.ui.AppUtils;
import app.util.CommonUtils;

import com.google.gson.Gson;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.recognition_hub.base.BaseActivity;

import rxbus.CampaignRxBus;
import rxbus.RxBus2;

import campaignmodels.Campaign;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import listeners.InfoClickListener;
import listeners.InfoEventConsumer;

public class InfoCampaignActivity extends BaseActivity {
    public TextView headerTextView, audienceTextView, publishDateTextView, offlineTextView , authorTextView,
                     snackbarTextView;
    /**
     * True only if the network was available when onCreate ran; nothing in this class changes it
     * afterwards.
     */
    public boolean isConnected = false;
    public final CompositeDisposable disposables= new CompositeDisposable();
    /** Online mode is on screen; a lost connection clears it so the next one shows it again. */
    public boolean isOnline = true;
    public Campaign campaignInfo;
    /**
     * Kept apart from disposables and disposed on its own in onDestroy.
     */
    public Disposable networkDisposable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sf_activity_campaign_info);

        Gson gson = new Gson();

        // The launching intent must carry a "sharedData" string holding campaign JSON. Every field
        // set below is read from the parsed object.
        campaignInfo = gson.fromJson(
                getIntent().getExtras().getString("sharedData"), Campaign.class);

        headerTextView = (TextView)findViewById(R.id.textviewHeader);
        headerTextView.setSelected(true);
        snackbarTextView =  (TextView)findViewById(R.id.snackbarTextView);

        audienceTextView = (TextView)findViewById(R.id.info_audience);
        publishDateTextView = (TextView) findViewById(R.id.info_publishdate);
        authorTextView = (TextView) findViewById(R.id.info_author);

        offlineTextView = (TextView) findViewById(R.id.textViewOfflineText);



        // The header shows the oEmbed title only when the oEmbed exists and its title is
        // non-empty; otherwise it is blanked.
        if (campaignInfo.getOembed() != null && AppUtils.isNonEmpty(campaignInfo.getOembed().getTitle())) {
            headerTextView.setText(campaignInfo.getOembed().getTitle());
        } else {
            headerTextView.setText("");
        }


        // Recipient is compared case-insensitively. "everyone", "all" or "segment" show the
        // whole-organisation string. "site" shows the site-members string with an empty argument.
        // "audience" shows the audience's name. Any other value, such as "Site" matching the
        // second branch, leaves the view's text from the layout.
        if ( campaignInfo.getRecipient().equalsIgnoreCase("everyone") || campaignInfo.getRecipient().equalsIgnoreCase("all") || campaignInfo.getRecipient().equalsIgnoreCase("segment") ) {
            audienceTextView.setText(getString(R.string.social_camapign_audience_all_organisation));
        } else if(campaignInfo.getRecipient().equalsIgnoreCase("site")){
            audienceTextView.setText(getString(R.string.alert_site_members , ""));
        } else if(campaignInfo.getRecipient().equalsIgnoreCase("audience")) {
            audienceTextView.setText(campaignInfo.getAudience().getName());
        }

        authorTextView.setText(campaignInfo.getCreatedBy().getName());

        // A date that fails to format only prints the stack trace, leaving the publish-date view
        // with its layout text.
        try {
            String published = AppUtils.formatDateMonthYear(campaignInfo.getCreatedAt());
            publishDateTextView.setText(published);
        } catch (Exception e) {
            e.printStackTrace();
        }



        Button backButton = (Button) findViewById(R.id.back_arrow);
        Toolbar actionbar = (Toolbar) findViewById(R.id.toolbar);


        actionbar.setBackgroundColor(AppPreferences.getBrandColor());

        backButton.setOnClickListener(new InfoClickListener(this,0));

        if (AppUtils.isNetworkAvailable()) {
            isConnected = true;
        }

        // Each bus subscription is created once per activity. This one goes into the composite,
        // while the CampaignRxBus one is kept in its own field.
        Disposable messageEventDisposable = ((PublishSubject) RxBus2.getInstance().subject).subscribe(new InfoEventConsumer(this,0));
        disposables.add(messageEventDisposable);

        // subscribe(onNext, onError): the first consumer receives bus events and the second
        // receives an error that ends the stream.
        networkDisposable = ((PublishSubject) CampaignRxBus.getInstance().subject).subscribe(new InfoEventConsumer(this,1),  new InfoEventConsumer(this,2));

        setupSnackbar();
    }


    @Override
    public final void onDestroy() {
        if (disposables != null) {
            // dispose rather than clear, since the activity is finishing; a disposed composite
            // disposes anything added later.
            disposables.dispose();
        }

        if (networkDisposable != null) {
            networkDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The badge is updated and made clickable only for a positive alert count; zero or less hides
     * it.
     */
    public final void setupSnackbar() {
        AppPreferences appPreferences = AppPreferences.getInstance();
        int curAlertCount = appPreferences.getAlertCount();

        if (curAlertCount > 0) {

            AppUtils.updateAlertBadge(snackbarTextView);
            snackbarTextView.setOnClickListener(new InfoClickListener(this,1));
        } else {
            snackbarTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showOfflineMode() {
        CommonUtils.setSdkFlag(false);
        offlineTextView.setVisibility(View.VISIBLE);
        // Text colour is not reset here, so after showOnlineMode has run the offline text stays in
        // the stickwhite colour.
        offlineTextView.setBackgroundColor(getColor(R.color.alert_background));
        offlineTextView.setText(getResources().getString(R.string.common_offline));
    }

    @Override
    public final void showOnlineMode() {
        // Restores the SDK flag, shows the connected banner, then posts a TaskRunnable after 2000
        // ms on a Handler bound to the calling thread's looper.
        CommonUtils.setSdkFlag(true);
        offlineTextView.setVisibility(View.VISIBLE);
        offlineTextView.setBackgroundColor(getColor(R.color.warning1));
        offlineTextView.setTextColor(getColor(R.color.stickwhite));
        offlineTextView.setText(getResources().getString(R.string.common_connected));
        new Handler().postDelayed(
                new TaskRunnable(this,9), 2000);
    }

    @Override
    public final void hideOfflinemode() {
        offlineTextView.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
