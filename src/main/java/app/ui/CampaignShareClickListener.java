/*
 * Click handler for a campaign bottom sheet. Every mode first dismisses the sheet. Mode 0 opens
 * the share screen and mode 1 opens the info screen. Mode 2 and any unlisted mode ask the
 * presenter for the expire-or-delete dialog. Campaign data reaches the new activities as Gson JSON
 * under the extra "sharedData".
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import campaignmodels.Campaign;

import com.google.gson.Gson;
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.InfoCampaignActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity;

public final class CampaignShareClickListener implements View.OnClickListener {

    public final int mode;
    public final Context context;
    public final DialogHelper presenter;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final Campaign campaign;

    public CampaignShareClickListener(DialogHelper shareCampaignPresenter, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, Context context, Campaign campaign, int n) {
        this.mode = n;
        this.presenter = shareCampaignPresenter;
        this.dialog = bottomSheetDialog;
        this.context = context;
        this.campaign = campaign;
    }

    /**
     * This four-argument form fixes the mode at 0, so the click opens the share screen.
     */
    public CampaignShareClickListener(DialogHelper shareCampaignPresenter, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, Campaign campaign, Context context) {
        this.mode = 0;
        this.presenter = shareCampaignPresenter;
        this.dialog = bottomSheetDialog;
        this.campaign = campaign;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            default: {
                this.dialog.dismiss();
                // Any mode other than 0, 1 or 2 lands here and passes false; mode 2 passes true.
                // The context must be an Activity for the cast.
                this.presenter.showExpireOrDeleteDialog((Activity)this.context, false, this.campaign.getCampaignId());
                return;
            }
            case 2: {
                this.dialog.dismiss();
                this.presenter.showExpireOrDeleteDialog((Activity)this.context, true, this.campaign.getCampaignId());
                return;
            }
            case 1: {
                this.dialog.dismiss();
                Intent intent = new Intent(this.context, InfoCampaignActivity.class);
                // A fresh Gson serialises the whole campaign, so the info screen receives a JSON
                // snapshot rather than the object itself.
                intent.putExtra("sharedData", new Gson().toJson(this.campaign));
                this.context.startActivity(intent);
                return;
            }
            case 0: {
                this.dialog.dismiss();
                // A campaign without social networks still closes the sheet but opens nothing.
                if (!AppUtils.hasSocialNetworks(this.campaign)) {
                    return;
                }
                Intent intent = new Intent(this.context, ShareCampaignActivity.class);
                intent.putExtra("sharedData", new Gson().toJson(this.campaign));
                this.context.startActivity(intent);
                return;
            }
        }
    }
}
