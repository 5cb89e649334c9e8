/*
 * Binds one global-search question row. setItem and setIcon store their value and call
 * invalidateAll, which sets all dirty bits and asks for a rebind. executeBindings then writes the
 * item's title and the icon into the row. clickedItem hands the stored item to the
 * SearchRowBinding click handler, which reports nothing while the item is null.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.search.SearchResultItem;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_list_item_ques_global_serach: a question found by the global search. */
public class QuestionBinding extends SearchRowBinding {
  public final ImageView iconView;
  public final TextView titleView;
  public final TextView subtitleView;
  @Nullable public SearchResultItem mItem;
  @Nullable public Drawable mIcon;

  public QuestionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    iconView = root.findViewById(R.id.searchRowImage);
    titleView = root.findViewById(R.id.searchRowTitle);
    subtitleView = root.findViewById(R.id.searchRowSubtitle);
  }

  public void setItem(@Nullable SearchResultItem item) {
    mItem = item;
    invalidateAll();
  }

  public void setIcon(@Nullable Drawable icon) {
    mIcon = icon;
    invalidateAll();
  }

  @Override
  protected Object clickedItem() {
    return mItem;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // A null item clears the title instead of keeping a previous row's text.
    titleView.setText(mItem == null ? null : mItem.getTitle());
    iconView.setImageDrawable(mIcon);
  }
}
