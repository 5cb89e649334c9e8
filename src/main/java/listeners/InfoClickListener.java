package listeners;

import android.content.Intent;
import android.view.View;

import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.InfoCampaignActivity;
import com.oblalin.aurora.sfcore.show_all.AlertsActivity;

/**
 * Clicks of the campaign info screen: action 0 goes back, any other (its alert bar) opens the
 * alerts.
 */
public final class InfoClickListener implements View.OnClickListener {

    public final InfoCampaignActivity activity;
    public final int action;

    public InfoClickListener(InfoCampaignActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            activity.onBackPressed();
        } else {
            activity.startActivity(new Intent(activity, AlertsActivity.class));
        }
    }
}
