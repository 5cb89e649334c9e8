/*
 * Drives the selected-values screen from the CompanyValueViewModel in the inherited controller
 * field, with three included layouts (error, search bar and skeleton) as child bindings. Each
 * LiveData that the pass reads is registered under its own local field slot; when one changes,
 * onFieldChange maps that slot to a dirty bit and the base class schedules a pass. executeBindings
 * reads and clears the bits, reads only the LiveData whose sections are dirty, and derives
 * visibility, enabled state, alpha and texts. It applies these section by section, then runs the
 * children's pending bindings. invalidateAll and setLifecycleOwner are mirrored onto the three
 * children so that they update and observe together.
 */
package app.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommonErrorLayoutBinding;
import app.binding.CommonSearchBarLayoutBinding;
import app.image.SequentialLiveData;
import app.viewmodel.flow.CompanyValueViewModel;

import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import java.util.HashMap;

/**
 * Binds a CompanyValueViewModel to the selected-values screen. Dirty bits: 1 hasData (next enabled),
 * 2 loading (refreshing), 4 errorDescription, 16 companyValueSelection, 32 awardsLiveData, 64
 * selectedValuesHolder, 1024 full invalidate. Every section mask also holds 512 and 1024, so
 * either bit rebinds every section. Bits above 1024 are set only inside one executeBindings pass.
 */
public final class SelectedValuesBinding extends ExpertiseSelectionBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Set to -1 in the constructor, so every bit stays set until invalidateAll replaces it with
     * 1024.
     */
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        INCLUDES = includedLayouts;
        // Slot 0, the root, includes the error, search bar and skeleton layouts at slots 7, 8 and
        // 9, which the constructor casts to their binding classes.
        includedLayouts.setIncludes(0, new String[]{"common_error_layout", "common_search_bar_layout", "skeleton_expertise_company_value_common"}, new int[]{7, 8, 9}, new int[]{com.simpplr.cb.envestnet.R.layout.common_error_layout, com.simpplr.cb.envestnet.R.layout.common_search_bar_layout, com.simpplr.cb.envestnet.R.layout.skeleton_expertise_company_value_common});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Views without binding tags land in slots 10 to 12; slots 1 to 6 are the tagged views
        // whose tags the constructor clears.
        sparseIntArray.put(com.simpplr.cb.envestnet.R.id.recyclerViewCompanyValue, 10);
        sparseIntArray.put(com.simpplr.cb.envestnet.R.id.recyclerViewSelectedValues, 11);
        sparseIntArray.put(com.simpplr.cb.envestnet.R.id.nextParentLayout, 12);
    }

    public SelectedValuesBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, INCLUDES, VIEW_IDS));
    }

    private SelectedValuesBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (PullRefreshLayout) objArr[4], (View) objArr[1], (CustomTextView_Semibold) objArr[6], (CommonErrorLayoutBinding) objArr[7], (CustomTextView_Regular) objArr[2], (RecyclerView) objArr[10], (RecyclerView) objArr[11], (CommonSearchBarLayoutBinding) objArr[8], (CustomTextView_Semibold) objArr[3], (ShimmerSkeletonBinding) objArr[9], (CustomTextView_Semibold) objArr[5]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.refreshLayout.setTag(null);
        this.overlayView.setTag(null);
        this.nextButton.setTag(null);
        // Registers each included layout as a child of this binding.
        setContainedBinding(this.errorLayout);
        this.selectedCountText.setTag(null);
        this.subtitleView.setTag(null);
        setContainedBinding(this.searchLayout);
        this.skipText.setTag(null);
        setContainedBinding(this.skeletonLayout);
        view.setTag(com.simpplr.cb.envestnet.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData registered through updateLiveDataRegistration is observed only while a
        // LifecycleOwner is set, so the children get the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.errorLayout.setLifecycleOwner(lifecycleOwner);
        this.searchLayout.setLifecycleOwner(lifecycleOwner);
        this.skeletonLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Reports a pending pass if this binding or any of its three children still has bits to
        // apply.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.errorLayout.hasPendingBindings()) {
            return true;
        }
        if (this.searchLayout.hasPendingBindings()) {
            return true;
        }
        return this.skeletonLayout.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses nothing, because bit 1024 alone rebinds every
            // section; the children are invalidated too so that they redraw with this binding.
            this.dirtyFlags = 1024L;
        }
        this.errorLayout.invalidateAll();
        this.searchLayout.invalidateAll();
        this.skeletonLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // The case number is the local field slot given to updateLiveDataRegistration; only
        // property id 0, a new value, marks a bit, and any other id returns false so that no pass
        // is scheduled.
        switch (i) {
            case 0:
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                return onSelectedTitleChanged(i2);
            case 2:
                return onTextChanged(i2);
            case 3:
                return onHeaderChanged(i2);
            case 4:
                return onCountChanged(i2);
            case 5:
                return onStatusChanged(i2);
            case 6:
                return onSelectedUsersChanged(i2);
            case 7:
                return onErrorChanged(i2);
            case 8:
                return onSkeletonChanged(i2);
            default:
                return false;
        }
    }

    /**
     * Handles slot 3 by setting bit 8; like the other handlers, it returns true only for property
     * id 0.
     */
    public final boolean onHeaderChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 7 sets bit 128, and slot 8, in the next method, sets bit 256.
     */
    public final boolean onErrorChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    public final boolean onSkeletonChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 1, which is registered with the loading LiveData, sets bit 2.
     */
    public final boolean onSelectedTitleChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 4 holds the companyValueSelection LiveData and sets bit 16.
     */
    public final boolean onCountChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 2 holds errorDescription and sets bit 4.
     */
    public final boolean onTextChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 5 holds awardsLiveData.
     */
    public final boolean onStatusChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 6 holds selectedValuesHolder and sets bit 64, which reaches both the count texts and
     * the skip visibility.
     */
    public final boolean onSelectedUsersChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        int i;
        boolean z;
        LiveData<Boolean> liveData;
        int i3;
        boolean z2;
        float f;
        Boolean value;
        String str;
        boolean z3;
        String str3;
        int i5;
        boolean z4;
        String str5;
        synchronized (this) {
            j = this.dirtyFlags;
            // Snapshots and clears under the lock, so a change that arrives while the pass runs
            // schedules the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        CompanyValueViewModel companyValueViewModel = this.controller;
        // The text colour from a0_2.w() is fetched only on a full invalidate, the only time it is
        // applied.
        int brandColor = (1024 & j) != 0 ? kotlinx.coroutines.a0_2.w() : 0;
        // 1655 is the union of every viewmodel section mask; when none of them overlap, all
        // derived values fall back to the defaults in the else branch.
        if ((1655 & j) != 0) {
            if ((j & 1537) != 0) {
                if (companyValueViewModel != null) {
                    liveData = companyValueViewModel.hasData;
                } else {
                    liveData = null;
                }
                // Registering on each pass points slot 0 at the LiveData of the current
                // controller; with a null controller it clears the slot.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    value = liveData.getValue();
                } else {
                    value = null;
                }
                // Example: hasData true gives refreshLayout VISIBLE (0), an enabled next button
                // and alpha 1.0; false or null gives GONE (8), a disabled button and alpha 0.5.
                z2 = ViewDataBinding.safeUnbox(value);
                if (z2) {
                    j |= 4096;
                    j |= 65536;
                    j |= 1048576;
                } else {
                    j |= 2048;
                    j |= 32768;
                    j |= 524288;
                }
                i = z2 ? 0 : 8;
                if (z2) {
                    f = 1.0f;
                } else {
                    f = 0.5f;
                }
            } else {
                i = 0;
                z2 = false;
                liveData = null;
                value = null;
                f = 0.0f;
            }
            if ((j & 1538) != 0) {
                LiveData<Boolean> liveData3;
                if (companyValueViewModel != null) {
                    liveData3 = companyValueViewModel.getLoading();
                } else {
                    liveData3 = null;
                }
                updateLiveDataRegistration(1, liveData3);
                // A null LiveData or value unboxes to false, which refreshLayout.setIsNeedToShow
                // receives further down.
                z3 = ViewDataBinding.safeUnbox(liveData3 != null ? liveData3.getValue() : null);
            } else {
                z3 = false;
            }
            if ((j & 1540) != 0) {
                LiveData<String> liveData2;
                if (companyValueViewModel != null) {
                    liveData2 = companyValueViewModel.getErrorDescription();
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(2, liveData2);
                if (liveData2 != null) {
                    str3 = liveData2.getValue();
                } else {
                    str3 = null;
                }
                // i5 is 1 when there is no error text; after this block the null is turned into an
                // empty string so that selectedCountText is cleared.
                i5 = str3 == null ? 1 : 0;
                j |= i5 != 0 ? 262144L : 131072L;
            } else {
                i5 = 0;
                str3 = null;
            }
            if ((j & 1568) != 0) {
                LiveData<Boolean> liveData5;
                if (companyValueViewModel != null) {
                    liveData5 = (LiveData) companyValueViewModel.getAwardsLiveData();
                } else {
                    liveData5 = null;
                }
                updateLiveDataRegistration(5, liveData5);
                // Unboxing twice still maps null to false; true shows the overlay, the subtitle
                // and selectedCountText (0), and otherwise all three are GONE (8).
                boolean safeUnbox = ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(liveData5 != null ? liveData5.getValue() : null));
                if (safeUnbox) {
                    j |= 67108864;
                } else {
                    j |= 33554432;
                }
                i3 = safeUnbox ? 0 : 8;
            } else {
                i3 = 0;
            }
            if ((j & 1617) != 0) {
                SequentialLiveData sequentialLiveData;
                if (companyValueViewModel != null) {
                    sequentialLiveData = companyValueViewModel.getSelectedValuesHolder();
                } else {
                    sequentialLiveData = null;
                }
                updateLiveDataRegistration(6, sequentialLiveData);
                HashMap selectedValues;
                if (sequentialLiveData != null) {
                    selectedValues = (HashMap) sequentialLiveData.getValue();
                } else {
                    selectedValues = null;
                }
                int size;
                if (selectedValues != null) {
                    // A null map counts as 0 selected values.
                    size = selectedValues.size();
                } else {
                    size = 0;
                }
                // Both texts are built only when bit 64, 512 or 1024 is set; a pass woken only by
                // bit 1 or 16 keeps the current texts.
                if ((j & 1600) != 0) {
                    str = this.skipText.getResources().getString(com.simpplr.cb.envestnet.R.string.recognition_selected_users, Integer.valueOf(size));
                } else {
                    str = null;
                }
                if (size > 0) {
                    z4 = true;
                } else {
                    z4 = false;
                }
                // This bit gates the second hasData read below, so hasData affects skip visibility
                // only when something is selected.
                if (z4) {
                    j |= 268435456;
                } else {
                    j |= 134217728;
                }
                if ((j & 1600) != 0) {
                    boolean z5 = ViewDataBinding.safeUnbox(Boolean.valueOf(z4));
                    if (z5) {
                        j |= 16384;
                    } else {
                        j |= 8192;
                    }
                    // Example: with 3 selected values, skipText gets recognition_selected_users
                    // formatted with 3 and the next button reads common_next; with 0 it reads
                    // common_skip.
                    str5 = this.nextButton.getResources().getString(z5 ? com.simpplr.cb.envestnet.R.string.common_next : com.simpplr.cb.envestnet.R.string.common_skip);
                } else {
                    str5 = null;
                }
            } else {
                str = null;
                z4 = false;
                str5 = null;
            }
        } else {
            f = 0.0f;
            str = null;
            z4 = false;
            str5 = null;
            liveData = null;
            i3 = 0;
            i = 0;
            str3 = null;
            i5 = 0;
            z3 = false;
            z2 = false;
            value = null;
        }
        if ((j & 1540) != 0) {
            if (i5 != 0) {
                str3 = "";
            }
        } else {
            str3 = null;
        }
        int i6 = 0;
        if ((j & 268435456) != 0) {
            if (companyValueViewModel != null) {
                liveData = companyValueViewModel.hasData;
            }
            updateLiveDataRegistration(0, liveData);
            // Falls back to the value read in the first hasData block when the LiveData is null.
            z = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : value);
        } else {
            z = false;
        }
        if ((j & 1617) != 0) {
            // z is true only when hasData is true and the map has at least one entry.
            if (!z4) {
                z = false;
            }
            if (z) {
                j |= 4194304;
            } else {
                j |= 2097152;
            }
        } else {
            z = false;
        }
        boolean z1;
        // The selection LiveData is read and registered in slot 4 only when z is true; otherwise
        // this pass leaves the slot 4 registration unchanged.
        if ((j & 4194304) != 0) {
            SequentialLiveData sequentialLiveData2;
            if (companyValueViewModel != null) {
                sequentialLiveData2 = companyValueViewModel.getCompanyValueSelection();
            } else {
                sequentialLiveData2 = null;
            }
            updateLiveDataRegistration(4, sequentialLiveData2);
            // A null selection value unboxes to false and so counts as not selected here.
            z1 = !ViewDataBinding.safeUnbox(sequentialLiveData2 != null ? (Boolean) sequentialLiveData2.getValue() : null);
        } else {
            z1 = false;
        }
        if ((j & 1617) != 0) {
            // Example: hasData true, 2 selected values and a selection of false or null shows
            // skipText (0); hasData false, no selected values, or a selection of true hides it
            // (8).
            boolean safeUnbox2 = ViewDataBinding.safeUnbox(Boolean.valueOf(z ? z1 : false));
            if (safeUnbox2) {
                j |= 16777216;
            } else {
                j |= 8388608;
            }
            if (!safeUnbox2) {
                i6 = 8;
            }
        }
        if ((j & 1537) != 0) {
            this.refreshLayout.setVisibility(i);
            this.nextButton.setEnabled(z2);
            // View.setAlpha exists from API level 11, so older devices keep the default alpha.
            if (Build.VERSION.SDK_INT >= 11) {
                this.nextButton.setAlpha(f);
            }
        }
        if ((j & 1538) != 0) {
            this.refreshLayout.setIsNeedToShow(z3);
        }
        if ((j & 1568) != 0) {
            this.overlayView.setVisibility(i3);
            this.subtitleView.setVisibility(i3);
            this.selectedCountText.setVisibility(i3);
        }
        if ((j & 1600) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, str5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skipText, str);
        }
        if ((j & 1024) != 0) {
            this.nextButton.setTextColor(brandColor);
            // A full invalidate tells the skeleton not to show, and nothing else in this pass sets
            // it.
            this.skeletonLayout.setShowSkeleton(Boolean.FALSE);
        }
        if ((j & 1540) != 0) {
            // Shows the error text, or an empty string when there is none.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedCountText, str3);
        }
        if ((j & 1536) != 0) {
            // The skeleton binding gets the controller only on bit 512 or 1024.
            this.skeletonLayout.setViewModel(companyValueViewModel);
        }
        if ((j & 1617) != 0) {
            this.skipText.setVisibility(i6);
        }
        // The children apply their own pending bits after this binding's views are set.
        executeBindingsOn(this.errorLayout);
        executeBindingsOn(this.searchLayout);
        executeBindingsOn(this.skeletonLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive through the typed setters; nothing sets them by id.
        return false;
    }
}
