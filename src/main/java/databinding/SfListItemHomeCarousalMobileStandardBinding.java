/*
 * Finds the carousel image, type text and title text once in the inflated root and exposes them as
 * public final fields. It binds no values, so callers write the item's image and texts into these
 * views directly.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_list_item_home_carousal_mobile_standard, which binds no variables: a home carousel item. */
public class SfListItemHomeCarousalMobileStandardBinding extends StaticLayoutBinding {
  public final ImageView imgCarousal;
  public final TextView txtCarousalType;
  public final TextView txtCarousalTitle;

  /**
   * The fields are fixed at construction. Showing another item means writing into these same views
   * again.
   */
  public SfListItemHomeCarousalMobileStandardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    imgCarousal = root.findViewById(R.id.imgCarousal);
    txtCarousalType = root.findViewById(R.id.txtCarousalType);
    txtCarousalTitle = root.findViewById(R.id.txtCarousalTitle);
  }
}
