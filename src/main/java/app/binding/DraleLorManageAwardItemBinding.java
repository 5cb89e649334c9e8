/*
 * Binds a managed award card. The constructor hands thirteen views found by id, plus the root, to
 * the feed item base, then sets the card, award and nominate views, tags the root and marks the
 * binding dirty. setItem, setItemId and setImageRequest each store their value and call
 * invalidateAll, which raises a lock-guarded flag and requests a rebind. executeBindings then
 * lowers the flag and refills the text views, the action group, the nominate colour and the icon
 * from the delegate item and its award.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.commons.model.recognition.AwardItem;
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.simpplr.cb.envestnet.R;

/**
 * Binding of layout/recognition_hub_manage_award_item: an award the user manages (a delegate
 * item): its frequency, icon, name and author, message, closing date, nominee count and status,
 * with Nominate (in the brand colour) while it is open.
 */
public class DraleLorManageAwardItemBinding extends AbstractFeedItemBinding {
  private boolean dirty = true;

  public DraleLorManageAwardItemBinding(DataBindingComponent bindingComponent, View root) {
    // Each cast runs before the base constructor, so a view of another type throws
    // ClassCastException. A missing id passes null, and the root must be a ConstraintLayout.
    super(bindingComponent, root,
        (CustomTextView_Semibold) root.findViewById(R.id.title_view),
        (CustomTextView_Semibold) root.findViewById(R.id.name_view),
        (CustomTextView_Regular) root.findViewById(R.id.count_view),
        (ImageView) root.findViewById(R.id.icon_view),
        (CustomTextView_Regular) root.findViewById(R.id.date_view),
        (ConstraintLayout) root,
        (CustomTextView_Regular) root.findViewById(R.id.description_view),
        (ImageView) root.findViewById(R.id.badge_icon),
        (CustomTextView_Regular) root.findViewById(R.id.time_view),
        (AppCompatImageView) root.findViewById(R.id.menu_button),
        (CustomTextView_Semibold) root.findViewById(R.id.header_view),
        (CustomTextView_Regular) root.findViewById(R.id.footer_view),
        (Group) root.findViewById(R.id.action_group),
        (Group) root.findViewById(R.id.detail_group));
    cardView = root;
    awardView = root.findViewById(R.id.award_view);
    nominateButton = root.findViewById(R.id.nominate_button);
    // setRootTag stores this binding on the root view, so code holding only the view can find it.
    setRootTag(root);
    invalidateAll();
  }

  public static DraleLorManageAwardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new DraleLorManageAwardItemBinding(null, inflater.inflate(R.layout.recognition_hub_manage_award_item, parent, attachToParent));
  }

  @Override
  public void setItem(DelegateItem item) {
    // The setters only store a value and schedule a rebind; the views change in the next
    // executeBindings, not here.
    this.item = item;
    invalidateAll();
  }

  @Override
  public void setItemId(Long itemId) {
    this.itemId = itemId;
    invalidateAll();
  }

  @Override
  public void setImageRequest(com.squareup.picasso.Picasso imageRequest) {
    this.imageRequest = imageRequest;
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Lowering the flag first means a setter that runs mid-pass raises it again, so its change
      // is bound in a following pass.
      dirty = false;
    }
    DelegateItem delegate = item;
    AwardItem award = delegate != null ? delegate.getAward() : null;
    headerView.setText(delegate != null ? delegate.getFrequency() : null);
    titleView.setText(award != null ? award.getAwardName() : null);
    nameView.setText(delegate != null && delegate.getAuthor() != null ? delegate.getAuthor().getName() : null);
    descriptionView.setText(delegate != null ? delegate.getMessage() : null);
    String closesAt = delegate != null ? delegate.getClosesAt() : null;
    dateView.setText(closesAt != null ? app.awards.UiUtils.formatShortDate(closesAt) : null);
    int nominees = delegate != null && delegate.getNominees() != null ? delegate.getNominees().size() : 0;
    // The inherited count wins over the list size: count 5 with three nominees shows "5", and a
    // null count with three nominees shows "3".
    countView.setText(count != null ? String.valueOf(count) : String.valueOf(nominees));
    String status = delegate != null ? delegate.getStatus() : null;
    footerView.setText(status);
    // The prefix test is case-sensitive: "OPEN" or "OPEN_NOW" shows the action group, while
    // "open", "CLOSED" or a null status hides it with GONE.
    boolean open = status != null && status.startsWith("OPEN");
    actionGroup.setVisibility(open ? View.VISIBLE : View.GONE);
    // With no colour, or if the button is not a TextView, the button's text colour stays as it
    // was.
    if (getColor() != null && nominateButton instanceof TextView) {
      ((TextView) nominateButton).setTextColor(getColor());
    }
    String icon = award != null ? award.getAwardIcon() : null;
    // A null loader, or a null or empty icon, clears the icon view instead of loading.
    if (imageRequest != null && icon != null && !icon.isEmpty()) {
      imageRequest.load(icon).into(iconView);
    } else {
      iconView.setImageDrawable(null);
    }
  }
}
