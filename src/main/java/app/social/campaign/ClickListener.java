/*
 * Handles one click on the campaign share-edit screen, with the action fixed at construction.
 * Actions 0 and 1 both go back; any other value returns the edited description or, when offline,
 * shows a network error.
 */
package app.social.campaign;

import android.content.Intent;
import android.view.View;

import app.ui.AppUtils;

import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignEditTextActivity;

public final class ClickListener implements View.OnClickListener {

    public final int action;
    public final ShareCampaignEditTextActivity activity;

    public ClickListener(ShareCampaignEditTextActivity shareCampaignEditTextActivity, int action) {
        this.action = action;
        this.activity = shareCampaignEditTextActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ShareCampaignEditTextActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.onBackPressed();
                return;
            default:
                if (AppUtils.isNetworkAvailable()) {
                    Intent intent = activity.getIntent();
                    intent.putExtra("key", activity.descriptionEditText.getText().toString());
                    // -1 is Activity.RESULT_OK; the activity's own launching intent is returned,
                    // with the description text under "key".
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                }
                // The activity stays open and its text is kept.
                activity.showNetworkFailError(new Throwable("ERROR_INTERNETCONNECTION"));
                return;
        }
    }
}
