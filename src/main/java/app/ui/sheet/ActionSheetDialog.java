package app.ui.sheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A sheet of actions that rises from the bottom of the screen (share, info, expire, delete...). */
public class ActionSheetDialog extends BottomSheetDialog {
    public ActionSheetDialog(Context context) {
        super(context);
    }
}
