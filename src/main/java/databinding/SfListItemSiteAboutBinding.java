/*
 * Finds the heading, description and "show all" views once from the inflated root and exposes them
 * as public final fields. Nothing is bound here, so callers set the texts and click handling on
 * these views themselves.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_list_item_site_about, a site's "about" tile: heading, text and "show all". */
public class SfListItemSiteAboutBinding extends StaticLayoutBinding {
  public final TextView txtTitle;
  public final TextView txtDescription;
  public final TextView txtShowAll;

  public SfListItemSiteAboutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    txtTitle = root.findViewById(R.id.txtTitle);
    txtDescription = root.findViewById(R.id.txtDescription);
    txtShowAll = root.findViewById(R.id.txtShowAll);
  }
}
