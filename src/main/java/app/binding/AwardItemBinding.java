/*
 * Binds one award entry to its avatar, spacer, message and name views. invalidateAll sets bit 0x4
 * and schedules a rebind. executeBindings then takes and clears the bits under the lock, reads
 * isDefaultIcon, isSeeMore and awardIcon from item once, and pushes visibility, icon and name
 * colour to the views. A see-more entry hides the avatar, spacer and message and shows the name in
 * the theme's primary colour.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.awards.AwardIconKt;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.model.recognition.AwardItem;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import theme.ThemeColors;

public final class AwardItemBinding extends ViewBindingBase {
  /**
   * Starts with every bit set so the first pass counts as stale; the constructor then replaces it
   * with 0x4 through invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public AwardItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings resolves five view slots from the inflated tree, with no include layouts and no
    // id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  // Receives the views resolved by mapBindings
  private AwardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((ImageView)bindings[1]), ((ConstraintLayout)bindings[0]), ((Space)bindings[2]), ((CustomTextView_Regular)bindings[4]), ((CustomTextView_Semibold)bindings[3]));
    // Clears the layout tags mapBindings used to find each view.
    this.avatarView.setTag(null);;
    this.container.setTag(null);;
    this.spaceView.setTag(null);;
    this.messageView.setTag(null);;
    this.nameView.setTag(null);;
    // Registers this binding on the root so it can be looked up from the view later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 lies inside the 0x5 mask that gates every step of executeBindings, so a full refresh
        // rebinds all four views.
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
    // Copies and clears the flags under the lock, so a change that arrives during this pass keeps
    // its bit for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String itemAwardIcon = null;
    java.lang.String itemAwardIconString = null;
    java.lang.Boolean itemIsDefaultIcon = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxItemIsSeeMore = false;
    boolean itemAwardIconNull = false;
    boolean itemIsSeeMore = false;
    int nameViewAndroidColorBlack_90 = 0;
    int androidxDatabindingViewDataBindingSafeUnboxItemIsSeeMoreViewGONEViewVISIBLE = 0;

    AwardItem item = this.item;

    if ((dirtyFlags & 0x5L) != 0) {



            // With a null item every read is skipped: isSeeMore stays false and the icon string
            // stays null. The views then become visible, the name takes black_90, and setAwardIcon
            // gets an empty string and a null default flag.
            if (item != null) {
                itemIsDefaultIcon = item.isDefaultIcon();
                // read item.isSeeMore
                itemIsSeeMore = item.isSeeMore();
                // read item.awardIcon
                itemAwardIconString = item.getAwardIcon();
            }
        if((dirtyFlags & 0x5L) != 0) {
            if(itemIsSeeMore) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


        // read item.isSeeMore ? primary color : @color/black_90
        nameViewAndroidColorBlack_90 = itemIsSeeMore ? ThemeColors.getPrimaryColor() : getColorFromResource(this.nameView, R.color.black_90);

            // read safeUnbox(item.isSeeMore)
            androidxDatabindingViewDataBindingSafeUnboxItemIsSeeMore = androidx.databinding.ViewDataBinding.safeUnbox(itemIsSeeMore);
            // read item.awardIcon == null
            itemAwardIconNull = (itemAwardIconString) == (null);
        if((dirtyFlags & 0x5L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxItemIsSeeMore) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(itemAwardIconNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }


        // read safeUnbox(item.isSeeMore) ? View.GONE : View.VISIBLE
        androidxDatabindingViewDataBindingSafeUnboxItemIsSeeMoreViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxItemIsSeeMore ? android.view.View.GONE : android.view.View.VISIBLE;

            // read item.awardIcon != null ? item.awardIcon : ""
            itemAwardIcon = itemAwardIconNull ? "" : itemAwardIconString;
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // The avatar, spacer and message share one visibility value, so they always hide or show
        // together.
        this.avatarView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemIsSeeMoreViewGONEViewVISIBLE);
        // Within this step a missing icon arrives as an empty string, never null, together with
        // the possibly null isDefaultIcon flag.
        AwardIconKt.setAwardIcon(this.avatarView, itemAwardIcon, itemIsDefaultIcon);
        this.spaceView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemIsSeeMoreViewGONEViewVISIBLE);
        this.messageView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemIsSeeMoreViewGONEViewVISIBLE);
        this.nameView.setTextColor(nameViewAndroidColorBlack_90);
    }
}
}
