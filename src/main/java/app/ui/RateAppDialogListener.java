/*
 * Button handler for a rate-the-app dialog. Mode 0 dismisses the dialog, opens the store listing,
 * logs "rated" and refreshes the database manager. Any other mode dismisses and logs "cancel".
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import analytics2.AnalyticsLogger;
import database.DatabaseManager;

public final class RateAppDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final RatingClickListener owner;

    public RateAppDialogListener(RatingClickListener ratingClickListener, int n) {
        this.mode = n;
        this.owner = ratingClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int buttonClicked) {
        switch (this.mode) {
            case 0: {
                dialog.dismiss();
                Context context = this.owner.context;
                // The package name read here is replaced inside the try, so the web fallback uses
                // the fixed id rather than the context's package.
                String packageName = context.getPackageName();
                try {
                    packageName = "com.example.app";
                    // startActivity throws ActivityNotFoundException when nothing can handle the
                    // market: URI, which sends control to the https fallback.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app")));
                }
                catch (ActivityNotFoundException activityNotFoundException) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                AnalyticsLogger.getInstance().getClass();
                AnalyticsLogger.Companion.logRateAppSuccess("rated");
                // Logging and refresh run after either store path succeeds. If the fallback also
                // throws, both are skipped.
                DatabaseManager.getInstance().refresh();
                return;
            }
            default: {
                dialog.dismiss();
                AnalyticsLogger.getInstance().getClass();
                AnalyticsLogger.Companion.logRateAppSuccess("cancel");
                return;
            }
        }
    }
}
