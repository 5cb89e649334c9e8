/*
 * Generated binding for the list layout. On rebind it applies brandColor to the refresh layout and
 * drives the title and shimmer container visibility from two LiveData values of the view model.
 * Setters and LiveData callbacks OR bits into mDirtyFlags and request a rebind, and
 * executeBindings takes and clears them and updates only the affected views. The bits are 0x1 for
 * errorVisibility changed, 0x2 for hasData changed, 0x4 for brandColor, 0x10 for the view model
 * set and 0x20 for a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.recognition4.AwardsViewModel;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.views.ObservableWebView;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import ui.error.ErrorViewModel;

public final class WebViewListBindingImpl extends WebViewListBinding {
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  public long mDirtyFlags = -1;

  static {
    VIEW_ID_MAP.put(R.id.shimmerView, 3);
    VIEW_ID_MAP.put(R.id.recyclerView, 4);
    VIEW_ID_MAP.put(R.id.wb_place_holder_web_view_for_java_script, 5);
  }

  public WebViewListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: 0 is the root ConstraintLayout, 1 the refresh layout, 2 the title, and 3 to 5
    // come from the ids in VIEW_ID_MAP.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_ID_MAP));
  }

  private WebViewListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (PullRefreshLayout) bindings[1], (CustomTextView_Semibold) bindings[2], (RecyclerView) bindings[4], (View) bindings[3], (ObservableWebView) bindings[5]);
    this.refreshLayout.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.siteTitleTextView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x20 lies in all three executeBindings masks (0x24, 0x31 and 0x32), so every view is
      // recomputed.
      mDirtyFlags = 0x20L;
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
  public final void setViewModel(AwardsViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is in masks 0x31 and 0x32, so both LiveData values are read again from the new
      // view model. The brand color is not reapplied.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(208);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is errorVisibility and slot 1 is hasData, as registered in executeBindings. Returning
    // true makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        // fieldId 0 means the whole observed value changed
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      case 1 :
        return onChangeViewModelHasData(fieldId);
    }
    return false;
  }

  public final boolean onChangeViewModelHasData(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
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
    int androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGONEViewVISIBLE = 0;
    int androidxDatabindingViewDataBindingSafeUnboxBrandColor = 0;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelHasData = 0;
    Integer brandColor = this.brandColor;
    h0_2 viewModelHasData = null;
    Boolean viewModelHasDataGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasDataGetValue = false;
    h0_2 viewModelFlag = null;
    int viewModelFlagGetValue = 0;
    boolean viewModelFlagViewVISIBLE = false;
    ErrorViewModel viewModel = this.viewModel;

    // Only bits 0x4 and 0x20 reach here, and of those this class sets only 0x20, in invalidateAll.
    // A null brandColor unboxes to 0.
    if ((dirtyFlags & 0x24L) != 0) {
      androidxDatabindingViewDataBindingSafeUnboxBrandColor = ViewDataBinding.safeUnbox(brandColor);
    }
    if ((dirtyFlags & 0x33L) != 0) {


      // Separate inner masks keep a change in one LiveData from re-reading and re-registering the
      // other.
      if ((dirtyFlags & 0x31L) != 0) {
        if (viewModel != null) {
          viewModelFlag = viewModel.errorVisibility;
        }
        // Moves slot 0 to the current errorVisibility, so a replaced view model stops feeding this
        // binding.
        updateLiveDataRegistration(0, viewModelFlag);

        viewModelFlagGetValue = ViewDataBinding.safeUnbox(viewModelFlag != null ? (Integer) viewModelFlag.getValue() : null);
        // A null value unboxes to 0. For example, a value of 0 or null keeps the title at 0
        // (VISIBLE), while 8 or any other nonzero value gives 8 (GONE).
        viewModelFlagViewVISIBLE = ViewDataBinding.safeUnbox((viewModelFlagGetValue) == (0));
        if((dirtyFlags & 0x31L) != 0) {
          if(viewModelFlagViewVISIBLE) {
              dirtyFlags |= 0x80L;
          }
          else {
              dirtyFlags |= 0x40L;
          }
        }
                if(!viewModelFlagViewVISIBLE) {
            androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGONEViewVISIBLE = 8;
        } else {
            androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGONEViewVISIBLE = 0;
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        if (viewModel != null) {
          viewModelHasData = viewModel.hasData;
        }
        updateLiveDataRegistration(1, viewModelHasData);

        viewModelHasDataGetValue = viewModelHasData != null ? (Boolean) viewModelHasData.getValue() : null;
        // hasData true hides the shimmer container with 8 (GONE). False, null or no view model
        // shows it with 0.
        androidxDatabindingViewDataBindingSafeUnboxViewModelHasDataGetValue = ViewDataBinding.safeUnbox(viewModelHasDataGetValue);
        if((dirtyFlags & 0x32L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasDataGetValue) {
              dirtyFlags |= 0x200L;
          }
          else {
              dirtyFlags |= 0x100L;
          }
        }
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasDataGetValue) {
            androidxDatabindingViewDataBindingSafeUnboxViewModelHasData = 8;
        } else {
            androidxDatabindingViewDataBindingSafeUnboxViewModelHasData = 0;
        }
      }
    }
    if ((dirtyFlags & 0x24L) != 0) {

      this.refreshLayout.setBrandColor(androidxDatabindingViewDataBindingSafeUnboxBrandColor);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      this.siteTitleTextView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      this.shimmerContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHasData);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive through the typed setters; nothing sets them by id.
        return false;
    }
}
