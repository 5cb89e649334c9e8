/*
 * Binds a skeleton placeholder for a list of questions, whose view visibilities are driven by two
 * nullable Boolean variables. setIsLoading and setIsEmpty store their value, raise bit 0x1 or 0x2
 * and schedule a rebind. executeBindings takes the bits and shows or hides the two borders, the
 * count placeholder, the inner shimmer and the root layout, with safeUnbox turning null into
 * false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;

public final class QuestionSkeletonBinding extends QuestionSkeletonBindingBase {

    /**
     * Only slots 6 to 16 have ids. Slots 0 to 5 are the bound views that mapBindings finds by
     * their tags, and the constructor passes an array size of 17.
     */
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.viewQuestionCount, 6);
        idToIndex.put(R.id.border2, 7);
        idToIndex.put(R.id.questionTitle1, 8);
        idToIndex.put(R.id.questionDes1, 9);
        idToIndex.put(R.id.border3, 10);
        idToIndex.put(R.id.questionTitle2, 11);
        idToIndex.put(R.id.questionDes2, 12);
        idToIndex.put(R.id.border4, 13);
        idToIndex.put(R.id.questionTitle3, 14);
        idToIndex.put(R.id.questionDes3, 15);
        idToIndex.put(R.id.border5, 16);
    }

    /**
     * 0x1 isLoading, 0x2 isEmpty, 0x8 full invalidation; the -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;
    /**
     * Slot 1 layout, hidden whenever isEmpty is true.
     */
    public final ConstraintLayout rootLayout;

    public QuestionSkeletonBinding(DataBindingComponent bindingComponent, View root) {
        // Passes null for the include table because nothing is included in this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, idToIndex));
    }

    private QuestionSkeletonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (View) bindings[4],
                (View) bindings[2],
                (View) bindings[3],
                (LinearLayout) bindings[5],
                (CustomShimmerFrameLayout) bindings[0]);
        // Views without a field in the base binding are only type-checked here
        View border2 = (View) bindings[7];
        View border3 = (View) bindings[10];
        View border4 = (View) bindings[13];
        View border5 = (View) bindings[16];
        View questionDes1 = (View) bindings[9];
        View questionDes2 = (View) bindings[12];
        View questionDes3 = (View) bindings[15];
        View questionTitle1 = (View) bindings[8];
        View questionTitle2 = (View) bindings[11];
        View questionTitle3 = (View) bindings[14];
        View viewQuestionCount = (View) bindings[6];
        this.bottomBoarder.setTag(null);
        this.topBoarder.setTag(null);
        this.viewQuestionCount1.setTag(null);
        this.shimmerLayoutSub.setTag(null);
        // A final field declared in this class can only be assigned here, after the base
        // constructor has returned.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.shimmerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks, 0x9 and 0xa, so a full pass sets all five visibilities.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setIsEmpty(java.lang.Boolean isEmpty) {
        this.isEmpty = isEmpty;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public final void setIsLoading(java.lang.Boolean isLoading) {
        this.isLoading = isLoading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is ever registered, so no field change can need a
        // rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock so that setters running during this pass raise bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean isLoading = this.isLoading;
        java.lang.Boolean isLoadingUnboxIsLoading = isLoading;
        java.lang.Boolean isEmpty = this.isEmpty;
        java.lang.Boolean isEmptyUnboxIsEmpty = isEmpty;
        boolean isLoadingIsLoading = false;
        int bottomBoarderVISIBLEGONE = 0;
        boolean isEmptyIsEmptyBoolean = false;
        int rootLayoutVISIBLEGONE = 0;
        int isEmptyIsEmptyVISIBLEGONE = 0;

        // 0x9 = 0x8 | 0x1. Example: isLoading TRUE gives GONE for both borders and the count
        // placeholder, while FALSE or null gives VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {

            // read safeUnbox(isLoading)
            isLoadingIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(isLoadingUnboxIsLoading);
            if ((dirtyFlags & 0x9L) != 0) {
                if (isLoadingIsLoading) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read safeUnbox(isLoading) ? View.GONE : View.VISIBLE
            bottomBoarderVISIBLEGONE = ((isLoadingIsLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xa = 0x8 | 0x2. Example: isEmpty TRUE shows the inner shimmer and hides rootLayout,
        // while FALSE or null does the opposite, so only one of the two is visible after a pass.
        if ((dirtyFlags & 0xaL) != 0) {

            // read safeUnbox(isEmpty)
            isEmptyIsEmptyBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isEmptyUnboxIsEmpty);
            if ((dirtyFlags & 0xaL) != 0) {
                if (isEmptyIsEmptyBoolean) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }

            // read safeUnbox(isEmpty) ? View.VISIBLE : View.GONE
            isEmptyIsEmptyVISIBLEGONE = ((isEmptyIsEmptyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // read safeUnbox(isEmpty) ? View.GONE : View.VISIBLE
            rootLayoutVISIBLEGONE = ((isEmptyIsEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The three views receive one computed value in each pass, so they appear and
            // disappear together.
            this.bottomBoarder.setVisibility(bottomBoarderVISIBLEGONE);
            this.topBoarder.setVisibility(bottomBoarderVISIBLEGONE);
            this.viewQuestionCount1.setVisibility(bottomBoarderVISIBLEGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.shimmerLayoutSub.setVisibility(isEmptyIsEmptyVISIBLEGONE);
            this.rootLayout.setVisibility(rootLayoutVISIBLEGONE);
        }
    }
}
