/*
 * Base for a card binding that holds five views and three bound variables (item, fallbackText and
 * expanded) plus a Picasso loader. The views are fixed once in the constructor. Subclasses
 * implement the setters, so each change marks their part of the card stale and schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.squareup.picasso.Picasso;
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class AbstractDelegateBinding extends ViewDataBinding {
  public final ImageButton closeButton;
  public final CircleImageView userImage;
  public final CustomTextView_Semibold awardNameView;
  public final CustomTextView_Regular messageView;
  public final CustomTextView_Semibold nameView;
  public DelegateItem item;
  public String fallbackText;
  public Boolean expanded;
  /** The image loader of the author's picture (set through setImageRequest). */
  public Picasso imageRequest;
  public AbstractDelegateBinding(Object _bindingComponent, View _root, ImageButton closeButton,
      CircleImageView userImage, CustomTextView_Semibold awardNameView,
      CustomTextView_Regular messageView, CustomTextView_Semibold nameView) {
    // Zero local fields means none of the variables is observed, so changes reach the views only
    // through the setters.
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.userImage = userImage;
    this.awardNameView = awardNameView;
    this.messageView = messageView;
    this.nameView = nameView;
  }
  public abstract void setItem(DelegateItem item);
  public abstract void setFallbackText(String fallbackText);
  public abstract void setExpanded(Boolean expanded);
}
