package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/**
 * Binding of layout/fragment_apps_adapter: a type-2 launchpad app card. Its one variable,
 * visible, shows the app's name (in place of an icon that could not be loaded).
 */
public class FragmentAppsAdapterBinding extends StaticLayoutBinding {
  public final View card;

  public final ImageView appImage;

  public final TextView appName;

  public FragmentAppsAdapterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    card = root.findViewById(R.id.card);
    appImage = root.findViewById(R.id.app_image);
    appName = root.findViewById(R.id.app_name);
  }

  public void setVisible(boolean visible) {
    appName.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
