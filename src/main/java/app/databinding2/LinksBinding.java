/*
 * Fills a link search row with the link's name and address on each bind. clickedItem returns the
 * bound link, or null before one has been set. setContent stores the link and requests a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;
import linkmodel.LinkSearchResultItem;

/** Binding of layout/sf_list_item_links: a link's name and address. */
public class LinksBinding extends SearchRowBinding {
  public final TextView titleText;
  public final TextView subtitleText;
  @Nullable public LinkSearchResultItem mContent;

  public LinksBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Title and subtitle use the shared search-row ids searchRowTitle and searchRowSubtitle, the
    // same ids PeopleItemBinding reads.
    titleText = root.findViewById(R.id.searchRowTitle);
    subtitleText = root.findViewById(R.id.searchRowSubtitle);
  }

  public void setContent(@Nullable LinkSearchResultItem content) {
    mContent = content;
    invalidateAll();
  }

  @Override
  protected Object clickedItem() {
    return mContent;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The dirty flags inherited from SearchRowBinding are cleared before binding. With no
      // content, both texts are cleared.
      mDirtyFlags = 0;
    }
    titleText.setText(mContent == null ? null : mContent.getName());
    subtitleText.setText(mContent == null ? null : mContent.getUrl());
  }
}
