/*
 * Maps the survey dialog layout into six slots and hands three text views to SurveyDialogBinding.
 * Slot 0 is the tagged root ConstraintLayout; the rest are found by id through sViewsWithIds. No
 * values are bound, so invalidateAll only sets 0x1 and executeBindings only clears it.
 */
package app.survey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;

public final class SurveyDialogBindingImpl extends SurveyDialogBinding  {

    /**
     * Slots 1 to 5 are found by id; the border views in slots 2 and 4 are mapped but not passed
     * on, leaving slots 5, 3 and 1 as the cancel, leave and name texts.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSurveyName, 1);
        sViewsWithIds.put(R.id.border1, 2);
        sViewsWithIds.put(R.id.tvLeaveSurvey, 3);
        sViewsWithIds.put(R.id.border2, 4);
        sViewsWithIds.put(R.id.tvCancelSurvey, 5);
    }

    public SurveyDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    // Takes the views mapped by the public constructor.
    private SurveyDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular) bindings[5]
            , (com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular) bindings[3]
            , (com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be recovered from the inflated view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing to apply; clearing the flags ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive through the typed setters; nothing sets them by id.
        return false;
    }
}
