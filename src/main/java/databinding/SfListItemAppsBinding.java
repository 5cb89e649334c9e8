/*
 * Looks up the app row's container, icon and name views once, in the constructor, from the
 * inflated root. Callers then fill these public final fields directly. findViewById gives null for
 * any id this layout lacks.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_apps: a launchpad app's row with its icon and name. */
public class SfListItemAppsBinding extends StaticLayoutBinding {
  public final View layoutApp;

  public final ImageView imgAppIcon;

  public final TextView tvAppName;

  public SfListItemAppsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    layoutApp = root.findViewById(R.id.layout_app);
    imgAppIcon = root.findViewById(R.id.img_app_icon);
    tvAppName = root.findViewById(R.id.tv_app_name);
  }
}
