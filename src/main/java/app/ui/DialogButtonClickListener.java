/*
 * Bottom-sheet button handler that always dismisses the sheet. Only modes other than 0 and 1 also
 * log a rate-app "no-thanks" event, and they log it before dismissing.
 */
package app.ui;

import android.view.View;

import analytics2.AnalyticsLogger;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final int mode;

    public DialogButtonClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, int n) {
        this.mode = n;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            default: {
                // The instance returned here is discarded; the event goes through the static
                // Companion logger.
                AnalyticsLogger.getInstance().getClass();
                AnalyticsLogger.Companion.logRateApp("no-thanks");
                this.dialog.dismiss();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                return;
            }
            case 0: 
        }
        this.dialog.dismiss();
    }
}
