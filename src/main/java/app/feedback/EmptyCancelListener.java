/*
 * Ignores dialog cancellation: onCancel has an empty body, so cancelling runs no code here.
 */
package app.feedback;

import android.content.DialogInterface;

public final class EmptyCancelListener implements DialogInterface.OnCancelListener {

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
