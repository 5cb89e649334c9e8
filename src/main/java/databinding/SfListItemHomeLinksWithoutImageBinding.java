/*
 * Link row binding that keeps its own dirty flag. setContent and invalidateAll raise the flag and
 * request a rebind. executeBindings lowers it and writes the title and URL. hasPendingBindings
 * reports it. The click listener is set at once on the root layout, not during binding, and reads
 * the content field at tap time.
 */
package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.commons.database.core.tables.ContentEntity;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;
import com.simpplr.cb.envestnet.R;

import app.databinding2.HomeLinksItemBinding;

/**
 * Binding of layout/sf_list_item_home_links_without_image: a link's title and address; a tap on
 * the row hands the link to the click listener.
 */
public class SfListItemHomeLinksWithoutImageBinding extends HomeLinksItemBinding {
  /**
   * Starts true, so hasPendingBindings reports work before the first executeBindings has run.
   */
  private boolean dirty = true;

  public SfListItemHomeLinksWithoutImageBinding(DataBindingComponent bindingComponent, View root) {
    // The root itself is cast and passed as the root layout, so the layout's top view must be a
    // ConstraintLayout or the cast throws.
    super(bindingComponent, root, root.findViewById(R.id.divider), (ConstraintLayout) root,
        (CustomTextView_Semibold) root.findViewById(R.id.titleText),
        (CustomTextView_Regular) root.findViewById(R.id.subtitleText));
    setRootTag(root);
  }

  @Override
  public void setContent(@Nullable ContentEntity content) {
    this.content = content;
    invalidateAll();
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setClickListener(final IRecyclerViewClickListener clickListener) {
    this.clickListener = clickListener;
    // The lambda reads the content field when tapped. After setContent(null) a tap does nothing,
    // and after a new setContent it reports the new link.
    rootLayout.setOnClickListener(clickListener == null ? null : v -> {
      if (content != null) clickListener.onItemClick(content);
    });
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared under the same lock that invalidateAll and hasPendingBindings use, so
    // all three see one consistent value.
    synchronized (this) {
      dirty = false;
    }
    // A null content clears both the title and the URL text.
    titleText.setText(content == null ? null : content.getTitle());
    subtitleText.setText(content == null ? null : content.getUrl());
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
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
}
