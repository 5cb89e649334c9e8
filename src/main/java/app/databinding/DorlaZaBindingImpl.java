/*
 * Implements the list-screen binding. The constructor finds the views, clears their lookup tags
 * and calls invalidateAll, which schedules executeBindings. mDirtyFlags keeps one bit per input:
 * 0x1 hasData, 0x2 errorVisibility, 0x4 skeleton, 0x8 brand colour, 0x10 view model and 0x20
 * everything. executeBindings takes and clears these bits, then updates only the views whose bits
 * are set. The included skeleton binding is chained through invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings, so it refreshes alongside this one.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.awards.UiUtils;
import app.recognition4.AwardsViewModel;
import app.tasks.Utils;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import kotlinx.coroutines.a0_2;
import ui.error.ErrorViewModel;

public final class DorlaZaBindingImpl extends DorlaZaBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray includedViewIds;

    static {
        // Eight binding slots in all; slot 0, the root, includes the skeleton layout, whose
        // binding lands in slot 4.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, new String[]{"skeleton_expertise_company_value_common"}, new int[]{4}, new int[]{R.layout.skeleton_expertise_company_value_common});
        includedViewIds = new SparseIntArray();
        includedViewIds.put(R.id.dorlaZaRecyclerView, 5);
        includedViewIds.put(R.id.parent_clearSelection, 6);
        includedViewIds.put(R.id.divider, 7);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x20, which is the
     * bit that every update test in executeBindings includes.
     */
    public long mDirtyFlags = -1L;

    public DorlaZaBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, includedViewIds));
    }

    private DorlaZaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots as filled by mapBindings: 1 refresh, 2 empty text, 3 title, 4 skeleton, 5 list, 6
        // parent. The order here must match the superclass constructor's parameters, because two
        // of them share a type.
        super(bindingComponent, root
                , (PullRefreshLayout) bindings[1]
                , (CustomTextView_Semibold) bindings[3]
                , (RecyclerView) bindings[5]
                , (CustomTextView_Semibold) bindings[2]
                , (ConstraintLayout) bindings[6]
                , (ShimmerSkeletonBinding) bindings[4]
        );
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // binding markers.
        this.refreshLayout.setTag(null);
        this.titleTextView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.emptyStateText.setTag(null);
        ViewDataBinding skeleton = this.skeletonBinding;
        if (skeleton != null) {
            // the included skeleton binding is contained in this one
            setContainedBinding(skeleton);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        skeletonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (skeletonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(AwardsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 falls inside the 0x31 and 0x32 tests, so the next pass re-reads hasData and
            // errorVisibility from the new view model and re-registers their observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(208);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the slots that executeBindings registers for hasData and
        // errorVisibility; id 2 belongs to the skeleton.
        switch (localFieldId) {
            case 0:
                return onHasDataChanged(fieldId);
            case 1:
                return onErrorVisibilityChanged(fieldId);
            case 2:
                return onSkeletonChanged(fieldId);
        }
        return false;
    }

    private boolean onHasDataChanged(int fieldId) {
        boolean changed = false;
        // fieldId 0 means the whole value changed, and only that marks the bit; any other id
        // returns false, which asks for no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    public final boolean onSkeletonChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onErrorVisibilityChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        skeletonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and leads to another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer brandColor = this.brandColor;
        ErrorViewModel viewModel = this.viewModel;
        int emptyStateVisibility = 0;
        int tintColor = (dirtyFlags & 0x20L) != 0L ? a0_2.w() : 0;
        int brandColorRowTag;
        GradientDrawable titleBackground;
        // Bit 0x28 is the brand-colour bit or the full-refresh bit. A null colour unboxes to 0,
        // giving a 1dp stroke and a fill both of colour 0, with 4dp corners, in shape 0
        // (GradientDrawable.RECTANGLE).
        if ((dirtyFlags & 0x28L) != 0L) {
            brandColorRowTag = ViewDataBinding.safeUnbox(brandColor);
            titleBackground = Utils.createGradientDrawable(0);
            titleBackground.setStroke(Utils.dpToPx(1), brandColorRowTag);
            titleBackground.setColor(brandColorRowTag);
            titleBackground.setCornerRadius(Utils.dpToPx(4));
            titleBackground.setShape(0);
        } else {
            titleBackground = null;
            brandColorRowTag = 0;
        }
        int skeletonVisibility;
        // Bit 0x33 covers hasData, errorVisibility, the view model and a full refresh; any other
        // dirty bit skips both value reads.
        if ((dirtyFlags & 0x33L) != 0L) {
            long hasDataFlags = dirtyFlags & 0x31L;
            if (hasDataFlags != 0L) {
                h0_2 hasData;
                if (viewModel != null) {
                    hasData = viewModel.hasData;
                } else {
                    hasData = null;
                }
                // Observes the current hasData holder in slot 0, or drops the old observer when
                // there is none, so later changes reach onHasDataChanged.
                updateLiveDataRegistration(0, hasData);
                // A missing view model or value unboxes to false. For example, hasData true hides
                // the skeleton (GONE), while false or null shows it (VISIBLE).
                boolean loaded = ViewDataBinding.safeUnbox(hasData != null ? (Boolean) hasData.getValue() : null);
                if (hasDataFlags != 0L) {
                    dirtyFlags |= loaded ? 0x200L : 0x100L;
                }
                if (loaded) {
                    skeletonVisibility = View.GONE;
                } else {
                    skeletonVisibility = View.VISIBLE;
                }
            } else {
                skeletonVisibility = 0;
            }
            long errorFlags = dirtyFlags & 0x32L;
            if (errorFlags != 0L) {
                h0_2 errorVisibility;
                if (viewModel != null) {
                    errorVisibility = viewModel.errorVisibility;
                } else {
                    errorVisibility = null;
                }
                updateLiveDataRegistration(1, errorVisibility);
                // True when the error visibility equals 0 (View.VISIBLE) or is missing. For
                // example, a value of View.GONE (8) makes it false, and the empty-state text is
                // then hidden.
                boolean isErrorVisible = ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(errorVisibility != null ? (Integer) errorVisibility.getValue() : null)
                        == 0);
                if (errorFlags != 0L) {
                    dirtyFlags |= isErrorVisible ? 0x80L : 0x40L;
                }
                if (!isErrorVisible) {
                    emptyStateVisibility = View.GONE;
                }
            }
        } else {
            skeletonVisibility = 0;
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            this.refreshLayout.setBrandColor(brandColorRowTag);
            this.titleTextView.setBackground(titleBackground);
        }
        // Background tint lists exist only from API 21, so older builds keep the untinted
        // drawable.
        if ((dirtyFlags & 0x20L) != 0L && getBuildSdkInt() >= 21) {
            this.titleTextView.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            this.emptyStateText.setVisibility(emptyStateVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.skeletonBinding.getRoot().setVisibility(skeletonVisibility);
        }
        // Runs the skeleton's own pending bindings in this same pass.
        executeBindingsOn(this.skeletonBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive through the typed setters; nothing sets them by id.
        return false;
    }
}
