/*
 * Lets the user edit the text used when sharing a campaign. onCreate reads the "descriptiontext"
 * and "isTwitterSelected" extras and puts the text in an edit field with the cursor at its end. It
 * also wires the back and save clicks and subscribes to RxBus2. With the Twitter flag set, input
 * is capped at maxCharacters and a remaining-characters counter is shown; otherwise the counter is
 * hidden. The banner methods switch one view between offline, connected and hidden, as in the
 * campaign info screen.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.v2_2;

import app.config2.AppPreferences;
import app.dispatch2.EventDispatcher;
import app.tasks.TaskRunnable;
import app.ui.AppUtils;
import app.util.CommonUtils;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.recognition_hub.base.BaseActivity;

import rxbus.RxBus2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import app.social.campaign.ClickListener;

public class ShareCampaignEditTextActivity extends BaseActivity {
    public boolean isConnected = false;
    public EditText descriptionEditText;
    public String descriptionText;
    public boolean isTwitterSelected = false;
    public TextView charCountTextView;
    /**
     * Cap applied only when isTwitterSelected is true; the counter shows this minus the current
     * text length.
     */
    public final int maxCharacters = 258;
    public TextView offlineTextView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.sf_activity_share_text_edit);


        Bundle extra = getIntent().getExtras();
        // Extras must be present. A missing "descriptiontext" key becomes "" and a missing
        // "isTwitterSelected" key becomes false.
        if (extra.containsKey("descriptiontext")) {
            descriptionText = extra.getString("descriptiontext");
        } else {
            descriptionText = "";
        }
        if (extra.containsKey("isTwitterSelected")) {
            isTwitterSelected = extra.getBoolean("isTwitterSelected");
        } else {
            isTwitterSelected = false;
        }

        if (AppUtils.isTablet()) {
            View tabletView = findViewById(R.id.top_padding_tablet);

            AppUtils.setVisibilityForTablet(this, tabletView);
        }

        TextView headerTextView = (TextView)findViewById(R.id.textviewHeader);
        headerTextView.setSelected(true);
        descriptionEditText = (EditText) findViewById(R.id.editText_campaign_description);
        descriptionEditText.setText(descriptionText);
        descriptionEditText.requestFocus();
        // The selection is set to the text length, so the cursor lands after any existing text.
        descriptionEditText.setSelection(descriptionText.length());
        charCountTextView = (TextView) findViewById(R.id.charactor_count);
        TextView campaignTextSaveTextView = (TextView) findViewById(R.id.textViewCampaignTextSave);
        offlineTextView = (TextView) findViewById(R.id.textViewOfflineText);


        Button backButton = (Button) findViewById(R.id.back_arrow);
        RelativeLayout actionbar_back = (RelativeLayout) findViewById(R.id.backbutton_action);


        TextView campaignInfoTextView = (TextView) findViewById(R.id.campaign_description_text);
        TextView campaignPublishTitleTextView = (TextView) findViewById(R.id.shareCampaignButton);

        Toolbar actionbar = (Toolbar) findViewById(R.id.toolbar);
        actionbar.setBackgroundColor(AppPreferences.getBrandColor());


        backButton.setOnClickListener(new ClickListener(this,0));
        actionbar_back.setOnClickListener(new ClickListener(this,1));
        campaignTextSaveTextView.setOnClickListener(new ClickListener(this,2));

        if (AppUtils.isNetworkAvailable()) {
            isConnected = true;
        }

        // disposables is declared further down, but field initializers run before onCreate, so it
        // is already set here.
        Disposable disposable = ((PublishSubject) RxBus2.getInstance().subject).subscribe(new EventDispatcher(this,3));
        disposables.add(disposable);


        if (isTwitterSelected) {
            charCountTextView.setVisibility(View.VISIBLE);
            descriptionEditText.addTextChangedListener(new v2_2(this, 5));
            // The LengthFilter limits later edits, typed or pasted, to 258 characters; the text
            // set earlier is not re-filtered by this call.
            descriptionEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCharacters)});
            // The starting count is 258 minus the current length, so a 240-character text shows
            // 18. The listener added above receives later edits.
            charCountTextView.setText(getString(R.string.social_camapign_edit_campaign_message_count, "" + (maxCharacters - descriptionEditText.getText().toString().length())));
        } else {
            charCountTextView.setVisibility(View.GONE);
        }
    }

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void onDestroy() {
        if (disposables != null) {
            // dispose ends the bus subscription for good, since the activity is finishing.
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final void showOfflineMode() {
        CommonUtils.setSdkFlag(false);
        offlineTextView.setVisibility(View.VISIBLE);
        // Text colour is not reset here, so after showOnlineMode has run the offline text keeps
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
                new TaskRunnable(this,11), 2000);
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
