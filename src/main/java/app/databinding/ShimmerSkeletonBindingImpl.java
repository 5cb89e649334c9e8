/*
 * Generated binding that maps the skeleton layout's views and, on each rebind, turns showSkeleton
 * and the view model's hasData into visibility. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. The bits are 0x1 for a changed hasData value, 0x2 for
 * showSkeleton set, 0x4 for the view model set and 0x8 for a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.h0_2;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;
import ui.error.ErrorViewModel;

public final class ShimmerSkeletonBindingImpl extends ShimmerSkeletonBinding {
  /**
   * Layout ids of views without bound expressions, each given a fixed index in the array that
   * mapBindings fills. Indices 0 to 3 are left for the bound views.
   */
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  public long mDirtyFlags = -1;

  static {
    VIEW_ID_MAP.put(R.id.rootViewSkeExpertiseCompanyValue, 4);
    VIEW_ID_MAP.put(R.id.siteTitle1, 5);
    VIEW_ID_MAP.put(R.id.checkbox1, 6);
    VIEW_ID_MAP.put(R.id.borderSiteTitle, 7);
    VIEW_ID_MAP.put(R.id.siteTitle2, 8);
    VIEW_ID_MAP.put(R.id.checkbox2, 9);
    VIEW_ID_MAP.put(R.id.border2, 10);
    VIEW_ID_MAP.put(R.id.siteTitle3, 11);
    VIEW_ID_MAP.put(R.id.checkbox3, 12);
    VIEW_ID_MAP.put(R.id.border3, 13);
  }

  public ShimmerSkeletonBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 14 is the array size: indices 0 to 3 hold the bound views and 4 to 13 the ids in
    // VIEW_ID_MAP.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEW_ID_MAP));
  }

  private ShimmerSkeletonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (View) bindings[1], (View) bindings[2], (View) bindings[3], (CustomShimmerFrameLayout) bindings[0]);
    this.checkbox1.setTag(null);
    this.checkbox2.setTag(null);
    this.cursive.setTag(null);
    this.skeleton.setTag("people");
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs. 0x8 lies in both executeBindings masks (0xa and 0xd), so
      // every view is recomputed.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setShowSkeleton(Boolean ShowSkeleton) {
    this.mShowSkeleton = ShowSkeleton;
    synchronized(this) {
      // Bit 0x2 is only in mask 0xa, so only checkbox1, checkbox2 and cursive are refreshed.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(87);
    requestRebind();
  }

  @Override
  public final void setViewModel(ErrorViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is in mask 0xd, so hasData is read again from the new view model and
      // re-registered.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(208);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field, the hasData LiveData registered in executeBindings.
    // Returning true makes the base class schedule a rebind.
    if (localFieldId != 0) {
      return false;
    }
    // fieldId 0 means the whole observed value changed
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits and
      // triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int showSkeletonViewGONEViewVISIBLE = 0;
    Boolean showSkeletonGetValue = this.mShowSkeleton;
    int viewModelHasDataViewGONEViewVISIBLE = 0;
    h0_2 viewModelHasData = null;
    Boolean viewModelHasDataGetValue = null;
    ErrorViewModel viewModel = this.mViewModel;
    boolean ShowSkeletonViewGONEViewVISIBLE = false;
    boolean ViewModelHasDataViewGONEViewVISIBLE = false;

    if ((dirtyFlags & 0xaL) != 0) {
      // A null showSkeleton unboxes to false. For example, true gives 8 (GONE) and hides
      // checkbox1, checkbox2 and cursive, while false or null gives 0 (VISIBLE).
      ShowSkeletonViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(showSkeletonGetValue);
      if((dirtyFlags & 0xaL) != 0) {
        if(ShowSkeletonViewGONEViewVISIBLE) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
            if(ShowSkeletonViewGONEViewVISIBLE) {
          showSkeletonViewGONEViewVISIBLE = 8;
      } else {
          showSkeletonViewGONEViewVISIBLE = 0;
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {


      if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          viewModelHasData = viewModel.hasData;
        }
        // Moves observation slot 0 to the current hasData, so a replaced view model stops feeding
        // this binding. With no view model, the slot gets null.
        updateLiveDataRegistration(0, viewModelHasData);

        viewModelHasDataGetValue = viewModelHasData != null ? (Boolean) viewModelHasData.getValue() : null;
        // hasData true hides the shimmer frame with 8 (GONE). False, a null value or no view model
        // shows it with 0.
        ViewModelHasDataViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(viewModelHasDataGetValue);
        if((dirtyFlags & 0xdL) != 0) {
          if(ViewModelHasDataViewGONEViewVISIBLE) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
        }
                if(ViewModelHasDataViewGONEViewVISIBLE) {
            viewModelHasDataViewGONEViewVISIBLE = 8;
        } else {
            viewModelHasDataViewGONEViewVISIBLE = 0;
        }
      }
    }
    if ((dirtyFlags & 0xaL) != 0) {

      this.checkbox1.setVisibility(showSkeletonViewGONEViewVISIBLE);
      this.checkbox2.setVisibility(showSkeletonViewGONEViewVISIBLE);
      this.cursive.setVisibility(showSkeletonViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      this.skeleton.setVisibility(viewModelHasDataViewGONEViewVISIBLE);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive through the typed setters; nothing sets them by id.
        return false;
    }
}
