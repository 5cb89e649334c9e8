/*
 * Dialog button handler for the post-writing screen. Kind 1 finishes the activity, and every other
 * kind dismisses the dialog and deletes the character before the input's cursor.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.content.DialogInterface;

public final class WritePostDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final WritePostActivity activity;

    public WritePostDialogClickListener(WritePostActivity activity, int kind){
        this.kind=kind;
        this.activity=activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WritePostActivity activity=this.activity;
        int kind=this.kind;
        switch (kind){
            case 0:
                dialogInterface.dismiss();
                // Remove the character just before the cursor
                int currentPosition = activity.inputText.getSelectionEnd();
                // Expects at least one character before the cursor; the range from position minus
                // one up to position covers exactly that character.
                activity.inputText.getText().delete(currentPosition - 1, currentPosition);
                break;
            case 1:
                // Ends the screen without dismissing the dialog first.
                activity.finish();
                break;
            default:
                dialogInterface.dismiss();
                 // Same deletion as kind 0, reusing the variable declared there.
                 currentPosition = activity.inputText.getSelectionEnd();
                activity.inputText.getText().delete(currentPosition - 1, currentPosition);
        }
    }
}
