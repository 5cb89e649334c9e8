/*
 * Click handler that turns a view tap on a FilePreview_Activity into a call to the activity's
 * onBackPressed; both switch branches make that same call, whatever action value the listener was
 * built with.
 */
package app.filedetail.listeners;

import android.view.View;

import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FilePreview_Activity;

public final class BackClickListener implements View.OnClickListener {

    public final FilePreview_Activity activity;
    public final int action;

    public BackClickListener(final FilePreview_Activity activity, final int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                activity.onBackPressed();
                break;

        }
    }
}
