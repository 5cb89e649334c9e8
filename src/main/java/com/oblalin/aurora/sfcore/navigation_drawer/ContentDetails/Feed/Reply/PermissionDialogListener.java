/*
 * Button handler for dialogs shown by ReplyFragment. Mode 0 opens the system app-details settings
 * page for this app. Mode 1 clears isSubmitting and any other mode clears hasFormatError; both of
 * these then dismiss the dialog.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ReplyFragment replyFragment;

    public PermissionDialogListener(ReplyFragment fragment, int i) {
        this.mode = i;
        this.replyFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                int i2 = ReplyFragment.defaultStatus;
                ReplyFragment replyFragment2 = this.replyFragment;
                replyFragment2.getClass();
                // The Uri uses the "package" scheme with the host activity's package name, so the
                // settings screen opens on this app's own details page.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", replyFragment2.getActivity().getPackageName(), null));
                intent.addFlags(268435456);
                // Started through the fragment; this branch does not dismiss the dialog itself.
                this.replyFragment.startActivity(intent);
                return;
            case 1:
                // The flag is reset before dismiss, so the fragment can submit again once the
                // dialog closes.
                this.replyFragment.isSubmitting = false;
                dialogInterface.dismiss();
                return;
            default:
                this.replyFragment.hasFormatError = false;
                dialogInterface.dismiss();
                return;
        }
    }
}
