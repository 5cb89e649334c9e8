/*
 * Base for one feed row. It keeps fourteen row views fixed at construction, three plain View
 * fields, and the row's variables: item, itemId, count, color and a Picasso loader. Subclasses
 * implement the item, id and loader setters. Colour is handled here and marks the whole binding
 * stale.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class AbstractFeedItemBinding extends ViewDataBinding {
  public final CustomTextView_Semibold titleView;
  public final CustomTextView_Semibold nameView;
  public final CustomTextView_Regular countView;
  public final ImageView iconView;
  public final CustomTextView_Regular dateView;
  public final ConstraintLayout root;
  public final CustomTextView_Regular descriptionView;
  public final ImageView badgeIcon;
  public final CustomTextView_Regular timeView;
  public final AppCompatImageView menuButton;
  public final CustomTextView_Semibold headerView;
  public final CustomTextView_Regular footerView;
  public final Group actionGroup;
  public final Group detailGroup;
  /** The row's card, its award block and its Nominate button, for the adapter's listeners. */
  public View cardView;
  public View awardView;
  public View nominateButton;
  /**
   * Kept private so the only way to change it is setColor, which also forces a rebind.
   */
  private Integer color;
  public DelegateItem item;
  public Integer count;
  /**
   * Boxed Long, so null is allowed and is distinct from every real id.
   */
  public Long itemId;
  public com.squareup.picasso.Picasso imageRequest;
  public AbstractFeedItemBinding(Object _bindingComponent, View _root,
      CustomTextView_Semibold titleView, CustomTextView_Semibold nameView,
      CustomTextView_Regular countView, ImageView iconView, CustomTextView_Regular dateView,
      ConstraintLayout root, CustomTextView_Regular descriptionView, ImageView badgeIcon,
      CustomTextView_Regular timeView, AppCompatImageView menuButton,
      CustomTextView_Semibold headerView, CustomTextView_Regular footerView, Group actionGroup,
      Group detailGroup) {
    // Zero observed local fields, so the row views change only when a setter marks them stale.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.nameView = nameView;
    this.countView = countView;
    this.iconView = iconView;
    this.dateView = dateView;
    this.root = root;
    this.descriptionView = descriptionView;
    this.badgeIcon = badgeIcon;
    this.timeView = timeView;
    this.menuButton = menuButton;
    this.headerView = headerView;
    this.footerView = footerView;
    this.actionGroup = actionGroup;
    this.detailGroup = detailGroup;
  }
  public abstract void setItem(DelegateItem item);
  public abstract void setItemId(Long itemId);
  public abstract void setImageRequest(com.squareup.picasso.Picasso imageRequest);

  /** The brand colour that marks the row's action. */
  public Integer getColor() {
    return color;
  }

  /**
   * Calls invalidateAll rather than raising one dirty bit, so every bound view is recomputed on
   * the next pass, not only those using the colour; a null colour is stored as is.
   */
  public void setColor(Integer color) {
    this.color = color;
    invalidateAll();
  }
  public static final int DEFAULT_VALUE = 0;
}
