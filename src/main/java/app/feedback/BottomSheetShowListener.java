/*
 * Once the dialog is shown, sets a bottom sheet's peek height to the measured height of a view, so
 * the collapsed sheet shows that view's full height. Every type value takes the same action.
 */
package app.feedback;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final BottomSheetBehavior behavior;
    public final View view;
    public final Object owner;

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        View view = this.view;
        switch (this.type) {
            case 0:
                // The height is read at show time rather than at construction. At construction the
                // view may not yet be measured and would report 0.
                bottomSheetBehavior.setPeekHeight(view.getHeight());
                return;
            case 1:
                bottomSheetBehavior.setPeekHeight(view.getHeight());
                return;
            default:
                bottomSheetBehavior.setPeekHeight(view.getHeight());
                return;
        }
    }

    public BottomSheetShowListener(Object obj, BottomSheetBehavior bottomSheetBehavior, View view, int i) {
        this.type = i;
        this.owner = obj;
        this.behavior = bottomSheetBehavior;
        this.view = view;
    }
}
