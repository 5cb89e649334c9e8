/*
 * Binds one delegate card: the author's photo and name, the award name, and a message showing
 * item.message when expanded and fallbackText otherwise. Each setter stores its value, raises its
 * own bit (imageRequest 0x1, item 0x2, fallbackText 0x4, expanded 0x8), notifies observers and
 * schedules a rebind; invalidateAll raises 0x10. executeBindings snapshots and clears the bits. It
 * then recomputes only the views whose mask overlaps them: the photo for 0x13, both names for 0x12
 * and the message for 0x1e.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.awards.AwardIconKt;
import com.simpplr.cb.envestnet.R;
import com.squareup.picasso.Picasso;
import com.oblalin.aurora.commons.model.people.PeopleItem;
import com.oblalin.aurora.commons.model.recognition.AwardItem;
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import resources.ResourceUtils;

public final class DelegateCardBinding extends AbstractDelegateBinding {
  /**
   * Maps layout ids of views without binding expressions to mapBindings slots 5 to 7; slot 5
   * becomes closeButton.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.closeBtn, 5);
    sViewsWithIds.put(R.id.clMessage, 6);
    sViewsWithIds.put(R.id.userImageAndNameGroup, 7);
  }

  /**
   * Every bit set at start; the constructor's invalidateAll replaces this with 0x10.
   */
  public long dirtyFlags = -1L;

  public DelegateCardBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: 0 to 4 are the bound views, and 5 to 7 are found through sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // Receives the views resolved by mapBindings
  private DelegateCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    super(bindingComponent, root, (ImageButton) bindings[5], (CircleImageView) bindings[2], (CustomTextView_Semibold) bindings[1], (CustomTextView_Regular) bindings[4], (CustomTextView_Semibold) bindings[3]);
    // begin binding block
    {
      ((FrameLayout) bindings[0]).setTag(null);
      // Clears the layout tags mapBindings used to locate the bound views.
      this.userImage.setTag(null);
      this.awardNameView.setTag(null);
      this.messageView.setTag(null);
      this.nameView.setTag(null);

    }
    // end binding block
    root.setTag(R.id.dataBinding, this);
    // Makes the first pass bind every view even if no setter is ever called.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x10 lies inside all three masks, so a full refresh rebinds the photo, the names and the
        // message.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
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
        // Snapshot under the lock, so a setter racing with this pass keeps its bit for the next
        // one.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.String itemMessage = null;
    java.lang.String itemAuthorImg = null;
    java.lang.String itemAwardAwardName = null;
    boolean itemAuthorNameNull = false;
    java.lang.String itemAuthorName = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxExpanded = false;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxExpandedItemMessageFallbackText = null;
    java.lang.String itemAwardAwardNameCom = null;
    java.lang.String itemAuthorNameCom = null;
    java.lang.Boolean expanded = null;
    boolean itemAwardAwardNameNull = false;

    Picasso imageRequest = this.imageRequest;
    DelegateItem item = this.item;
    java.lang.String fallbackText = this.fallbackText;
    expanded = this.expanded;
    // The author is read for both the photo and name paths; a null item or author leaves the name
    // and photo URL null.
    if ((dirtyFlags & 0x13L) != 0) {
                // read item.author
            PeopleItem itemAuthor = null;
            if (item != null) {
                itemAuthor = item.getAuthor();
            }

        if ((dirtyFlags & 0x12L) != 0) {

            if (itemAuthor != null) {
                // read item.author.name
                itemAuthorName = itemAuthor.getName();
            }

                // read item.author.name == null
            itemAuthorNameNull = (itemAuthorName) == (null);
            if ((dirtyFlags & 0x12L) != 0) {
            if(itemAuthorNameNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        }

            if (itemAuthor != null) {
                // read item.author.img
                itemAuthorImg = itemAuthor.getImg();
            }
        if ((dirtyFlags & 0x12L) != 0) {
                // read item.award
            AwardItem itemAward = null;
            if (item != null) {
                itemAward = item.getAward();
            }


            if (itemAward != null) {
                // read item.award.awardName
                itemAwardAwardName = itemAward.getAwardName();
            }


                // read item.award.awardName == null
            itemAwardAwardNameNull = (itemAwardAwardName) == (null);
            if ((dirtyFlags & 0x12L) != 0) {
            if(itemAwardAwardNameNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        }
    }
    // Example: setExpanded(false) alone gives 0x8, so only this block and the message text run.
    // The photo and names are untouched and the message shows fallbackText. A null expanded
    // unboxes to false.
    if ((dirtyFlags & 0x1eL) != 0) {


            // read safeUnbox(expanded)
            androidxDatabindingViewDataBindingSafeUnboxExpanded = androidx.databinding.ViewDataBinding.safeUnbox(expanded);
        if ((dirtyFlags & 0x1eL) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxExpanded) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
    }
    // The message is read only when expanded is true in this pass, so a collapsed card never calls
    // getMessage; with expanded true and a null item, the text set is null.
    if ((dirtyFlags & 0x400L) != 0) {
            if (item != null) {
                // read item.message
                itemMessage = item.getMessage();
            }
    }
    // Missing names become empty strings; for example, an item whose award is null shows an empty
    // award name.
    if ((dirtyFlags & 0x12L) != 0) {
            // read item.award.awardName != null ? item.award.awardName : ""
        itemAwardAwardNameCom = (itemAwardAwardNameNull) ? ("") : (itemAwardAwardName);
            // read item.author.name != null ? item.author.name : ""
        itemAuthorNameCom = (itemAuthorNameNull) ? ("") : (itemAuthorName);
    }
    if ((dirtyFlags & 0x1eL) != 0) {
            // read expanded ? item.message : fallbackText
        androidxDatabindingViewDataBindingSafeUnboxExpandedItemMessageFallbackText = (androidxDatabindingViewDataBindingSafeUnboxExpanded) ? (itemMessage) : (fallbackText);
    }
    if ((dirtyFlags & 0x13L) != 0) {

            // Runs when the loader, item or all change, passing the systemgrey2 colour and the
            // grey profile placeholder along with the photo URL, which may be null.
            AwardIconKt.bindImage(this.userImage, itemAuthorImg, imageRequest, getColorFromResource(this.userImage, R.color.systemgrey2), ResourceUtils.getDrawable(this.userImage.getContext(), R.drawable.profile_redesign_placeholder_grey));

    }
    if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awardNameView, itemAwardAwardNameCom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemAuthorNameCom);
    }
    if ((dirtyFlags & 0x1eL) != 0) {

            // Setting fallbackText alone (0x4) updates only this text, because 0x4 lies in 0x1e
            // but not in 0x12 or 0x13.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, androidxDatabindingViewDataBindingSafeUnboxExpandedItemMessageFallbackText);
    }
}

  /** The image loader of the author's picture (bit 0x1). */
  public final void setImageRequest(Picasso imageRequest) {
    this.imageRequest = imageRequest;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(150);
    requestRebind();
  }

  @Override
  public final void setExpanded(Boolean expanded) {
    // Changing expanded rebinds only the message; the photo and names keep their bound values.
    this.expanded = expanded;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(118);
    requestRebind();
  }

  @Override
  public final void setItem(DelegateItem item) {
    // A new item affects all three view groups, since 0x2 lies in 0x12, 0x13 and 0x1e.
    this.item = item;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(120);
    requestRebind();
  }

  @Override
  public final void setFallbackText(String fallbackText) {
    this.fallbackText = fallbackText;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(188);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive through the typed setters; nothing sets them by id.
        return false;
    }
}
