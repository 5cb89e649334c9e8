/*
 * Binds a teammates section whose visibility depends on count. The outer layout shows only when
 * count is above zero, and the title only when it is above eight; the title takes the theme's
 * primary colour. invalidateAll sets bit 0x4. The visibility step runs for 0x2 or 0x4, the colour
 * step only for 0x4. executeBindings takes and clears the flags under the lock before reading
 * count.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import theme.ThemeColors;

public final class TeamMatesBinding extends TeamMatesBindingBase {
  /**
   * Maps ids of views without expressions to slots 2 to 7; slot 7 becomes the recycler view passed
   * to the base.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.aboveBorder1, 2);
    sViewsWithIds.put(R.id.aboveBorder2, 3);
    sViewsWithIds.put(R.id.aboveBorder3, 4);
    sViewsWithIds.put(R.id.txtTitle, 5);
    sViewsWithIds.put(R.id.separatorTitle, 6);
    sViewsWithIds.put(R.id.teamMateRecyclerView, 7);
  }
  // views
  public final ConstraintLayout layout;
  public long mDirtyFlags = -1L;

  public TeamMatesBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: 0 is the outer layout and 1 the title, both bound views, while 2 to 7 are found
    // through sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // Receives the views resolved by mapBindings
  private TeamMatesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes the root first and the component last.
    super(root, ((RecyclerView)bindings[7]), ((CustomTextView_Regular)bindings[1]), bindingComponent);
    this.layout = ((ConstraintLayout) bindings[0]);
    this.layout.setTag(null);;
    this.titleView.setTag(null);;
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Full-refresh bit; it triggers both the visibility and the colour steps.
        mDirtyFlags = 0x4L;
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
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Integer count = null;
    int androidxDatabindingViewDataBindingSafeUnboxCount = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxCountInt0 = false;
    int titleViewAndroidColorA21212 = 0;
    int androidxDatabindingViewDataBindingSafeUnboxCountInt8ViewVISIBLEViewGONE = 0;
    int layoutAndroidxDatabindingViewDataBindingSafeUnboxCountInt0ViewVISIBLEViewGONE = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxCountInt8 = false;

    count = this.count;

    if ((dirtyFlags & 0x6L) != 0) {



            // A null count leaves both tests false, so the layout and title are hidden. Examples:
            // count 5 shows the layout but hides the title, count 9 shows both, and count 0 hides
            // both.
            if (count != null) {
                // read safeUnbox(count)
                androidxDatabindingViewDataBindingSafeUnboxCount = androidx.databinding.ViewDataBinding.safeUnbox(count);
                // read safeUnbox(count) > 0
                androidxDatabindingViewDataBindingSafeUnboxCountInt0 = (androidxDatabindingViewDataBindingSafeUnboxCount) > (0);
                // read safeUnbox(count) > 8
                androidxDatabindingViewDataBindingSafeUnboxCountInt8 = (androidxDatabindingViewDataBindingSafeUnboxCount) > (8);
            }
        if((dirtyFlags & 0x6L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxCountInt8) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x6L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxCountInt0) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        androidxDatabindingViewDataBindingSafeUnboxCountInt8ViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxCountInt8 ? android.view.View.VISIBLE : android.view.View.GONE;
        layoutAndroidxDatabindingViewDataBindingSafeUnboxCountInt0ViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxCountInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    // The primary colour is read only on a full refresh, so a theme colour change reaches the
    // title only after invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {
        // read primary color
        titleViewAndroidColorA21212 = ThemeColors.getPrimaryColor();
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // This hides the whole section, title included, whenever count is not above zero.
        this.layout.setVisibility(layoutAndroidxDatabindingViewDataBindingSafeUnboxCountInt0ViewVISIBLEViewGONE);
        this.titleView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxCountInt8ViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        this.titleView.setTextColor(titleViewAndroidColorA21212);
    }
}
}
