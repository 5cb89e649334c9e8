/*
 * Finds the card's image, placeholder and name views once by id, so a holder reuses them; inflate
 * creates the layout and wraps its root.
 */
package carousel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_carousel_app_item: an app's card in the apps carousel. */
public class CarouselItemBinding extends StaticLayoutBinding {
  public final ImageView image;

  public final ImageView placeholder;

  public final TextView name;

  public CarouselItemBinding(View root) {
    // The first argument is null; only the root view is handed on.
    super(null, root);
    image = root.findViewById(R.id.image);
    placeholder = root.findViewById(R.id.placeholder);
    name = root.findViewById(R.id.name);
  }

  /**
   * With attachToParent false, the view comes back unattached but gets layout params from parent,
   * which the adapter then resizes.
   */
  public static CarouselItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new CarouselItemBinding(inflater.inflate(R.layout.sf_carousel_app_item, parent, attachToParent));
  }
}
