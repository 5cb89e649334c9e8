/*
 * Concrete binding that finds seven views by id under the root in its constructor and exposes them
 * as final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_people_adapter; it binds no variables. */
public class UserItemBinding extends StaticLayoutBinding {
  public final View profileLayout;
  public final ImageView profileImage;
  public final TextView nameText;
  public final TextView titleText;
  public final TextView locationText;
  public final View favouriteLayout;
  public final ImageView favouriteButton;

  public UserItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // findViewById searches root and its descendants and returns null for an id the layout lacks,
    // which leaves that field null. Field names differ from the ids; for example, titleText comes
    // from peopleDesignation and profileLayout from peopleLayout.
    profileLayout = root.findViewById(R.id.peopleLayout);
    profileImage = root.findViewById(R.id.peopleProfilePic);
    nameText = root.findViewById(R.id.textViewPeopleTitle);
    titleText = root.findViewById(R.id.peopleDesignation);
    locationText = root.findViewById(R.id.peopleLocation);
    favouriteLayout = root.findViewById(R.id.rLayoutFavorite);
    favouriteButton = root.findViewById(R.id.imageViewFavourite);
  }
}
