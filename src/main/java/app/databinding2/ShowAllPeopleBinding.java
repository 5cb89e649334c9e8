/*
 * Finds the person row's views under the shared search-row ids and keeps the person entity for a
 * subclass to bind. setContent stores the entity and calls invalidateAll, which sets all dirty
 * bits and requests a rebind, so the new person is shown on the next bind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity;
import com.simpplr.cb.envestnet.R;

/** Views of layout/sf_list_item_show_all_people: a person's photo, name and title. */
public abstract class ShowAllPeopleBinding extends SearchRowBinding {
  public final ImageView imageView;
  public final TextView nameText;
  public final TextView textSize;
  @Nullable public PeopleListItemEntity mContent;

  protected ShowAllPeopleBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    imageView = root.findViewById(R.id.searchRowImage);
    nameText = root.findViewById(R.id.searchRowTitle);
    textSize = root.findViewById(R.id.searchRowSubtitle);
  }

  public void setContent(@Nullable PeopleListItemEntity content) {
    mContent = content;
    invalidateAll();
  }
}
