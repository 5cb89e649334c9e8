package app.ui.sheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The question screens' bottom sheet (sort options). */
public class f extends BottomSheetDialog {
    public f(Context context) {
        super(context);
    }
}
