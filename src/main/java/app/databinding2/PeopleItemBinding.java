/*
 * Finds a people search row's photo, name and title once, using the shared search-row ids.
 * Subclasses supply executeBindings and clickedItem for their own item type.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Views of layout/sf_list_item_people_global_search: a person's photo, name and title. */
public abstract class PeopleItemBinding extends SearchRowBinding {
  public final ImageView imageView;
  public final TextView nameText;
  public final TextView titleText;

  protected PeopleItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    imageView = root.findViewById(R.id.searchRowImage);
    // The person's name takes the row's title id, and the job title takes the subtitle id.
    nameText = root.findViewById(R.id.searchRowTitle);
    titleText = root.findViewById(R.id.searchRowSubtitle);
  }
}
