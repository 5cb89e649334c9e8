/*
 * Reacts to a dialog button by dismissing the dialog. When the network is reported available, it
 * starts a campaign request with the stored search text and force-refresh flag; otherwise it shows
 * a connection error on the host activity. Mode 0 uses AppUtils, ContentActions and the sfcore
 * NetworkActivity, while every other mode uses ZeusUtils, SyncServerOperations and the zeus
 * NetworkActivity.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.oblalin.aurora.commons.database.core.dao.HomeDao;
import com.oblalin.aurora.sfcore.NetworkActivity;

import app.api.ContentActions;
import common.ZeusUtils;
import app.callbacks2.SyncServerOperations;
import app.util.CommonUtils;

public final class InternetErrorDialogListener implements DialogInterface.OnClickListener {
    public final boolean forceRefresh;
    public final Activity activity;
    public final String searchText;
    public final int mode;
    
    public final Object payload;
    
    public InternetErrorDialogListener(HomeDao data, String searchText , boolean forceRefresh, Activity activity, int mode) {
        this.payload = data;
        this.forceRefresh = forceRefresh;
        this.activity = activity;
        this.searchText = searchText;
        this.mode = mode; 
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button (which) is not read, so every button of the dialog runs the same
        // branch.
        switch (mode) {
	    case 0 : {
	    
        dialog.dismiss();
        boolean isNetworkStatus = AppUtils.isNetworkAvailable();
        if (isNetworkStatus) {
            ContentActions.getInstance().expireOrDeleteCampaign(searchText,forceRefresh);
        } else {
            // A null activity, or one of another type, fails instanceof, so no error is shown and
            // the click ends silently.
            if (activity instanceof NetworkActivity) {
                CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", (NetworkActivity) activity);
            }
        }

	    break;
	    }

	    default : {
	    
	
        dialog.dismiss();
        boolean isNetworkStatus = ZeusUtils.isNetworkAvailable();
        if (isNetworkStatus) {
            SyncServerOperations.getInstance().updateCampaignStatus(searchText,forceRefresh);
        } else {
            if (activity instanceof com.oblalin.aurora.zeus.NetworkActivity)
                CommonUtils.showZeusNetworkError("ERROR_INTERNETCONNECTION", (com.oblalin.aurora.zeus.NetworkActivity) activity);
        }
	    }
	    }
    }
}
