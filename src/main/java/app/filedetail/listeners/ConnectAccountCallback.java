/*
 * Drives connecting a SharePoint account from a Files_Detail_Activity and implements both the
 * dialog answer callback and the activity result callback. action(true) launches
 * ConnectAccountsActivity through the activity's own result launcher, and onActivityResult handles
 * what comes back. On a successful result it records the account as connected on the
 * WebViewFactoryAdapter compat instance and posts a GenericEvent on the RxBus. It then hides the
 * disconnected banner and reloads the file details with true.
 */
package app.filedetail.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.bus.RxBus;
import app.controllers.WebViewFactoryAdapter;
import events.GenericEvent;
import app.ui.AppUtils;
import app.ui.DialogHelper;

import com.oblalin.aurora.commons.utils.DialogUtils;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity;
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ConnectAccountsActivity;

public final class ConnectAccountCallback implements ActivityResultCallback<ActivityResult>, 
        DialogUtils.AccountConnectCallback {

  public final Files_Detail_Activity activity;

  public ConnectAccountCallback(Files_Detail_Activity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void action(boolean connect) {
      // A false answer does nothing, and an offline device whose activity has no context also ends
      // without any dialog.
      if (connect) {
        if (AppUtils.isNetworkAvailable()) {
          final Intent intent =
                  new Intent(activity.requireContext(), ConnectAccountsActivity.class);
          intent.putExtra("shareTo", "sharepoint");
          activity.activityResultLauncher.launch(intent);
        } else if (activity.getContext() != null) {
            DialogHelper.getInstance().showNetworkErrorDialog(activity.getContext(),
                    new Throwable("ERROR_INTERNETCONNECTION"));
        }
      }
  }

  @Override
  public void onActivityResult(ActivityResult result) {
      // Cancelled or any other non-OK result codes leave the flag, the banner and the details
      // untouched.
      if (result.getResultCode() == Activity.RESULT_OK) {
        WebViewFactoryAdapter.getCompatInstance().setConnectedSharePointAccount(true);
        RxBus.getInstance().post(new GenericEvent());
        activity.accountDisconnectedLayout.setVisibility(View.GONE);
        activity.loadFileDetails(true);
      }
  }
}
