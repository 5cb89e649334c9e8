/*
 * Finds a launchpad app card's container, icon, placeholder and name views, and carries the
 * ListOfApp item the card shows.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.sfcore.launchpad.model.ListOfApp;
import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_apps_adapter: a launchpad app's card, icon and name. */
public class SfFragmentAppsAdapterBinding extends StaticLayoutBinding {
  public final View card;

  public final ImageView appImage;

  public final ImageView placeholder;

  public final TextView appName;

  /**
   * Null until setApp is called.
   */
  private ListOfApp app;

  public SfFragmentAppsAdapterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    card = root.findViewById(R.id.card);
    appImage = root.findViewById(R.id.app_image);
    placeholder = root.findViewById(R.id.placeholder);
    appName = root.findViewById(R.id.app_name);
  }

  public ListOfApp getApp() {
    return app;
  }

  /**
   * Only stores the item. No view is updated here, so whoever binds the card sets the name and
   * image themselves.
   */
  public void setApp(ListOfApp app) {
    this.app = app;
  }
}
