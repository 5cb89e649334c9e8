/*
 * Binds a person found by global search to the people row: the name, job title and photo URL on
 * each bind. clickedItem returns that person.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.sfcore.globalsearchfiles.people.model.PeopleSearchListItem;

/** Shows a person found by the global search. */
public class PeopleSearchBinding extends PeopleItemBinding {
  /**
   * A public field with no setter, so assigning it does not mark the row dirty. The caller must
   * request a rebind, for example with invalidateAll, before the new person shows.
   */
  @Nullable public PeopleSearchListItem mItem;

  public PeopleSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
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
    // With no item, both texts are cleared and loadImage is given a null URL.
    nameText.setText(mItem == null ? null : mItem.getName());
    titleText.setText(mItem == null ? null : mItem.getTitle());
    loadImage(imageView, mItem == null ? null : mItem.getImageUrl());
  }
}
