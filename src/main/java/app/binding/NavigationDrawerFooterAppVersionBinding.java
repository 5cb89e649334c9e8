/*
 * Creates the footer binding by finding the one app-version TextView under the root and handing
 * it, cast, to the superclass constructor. A missing id passes null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/navigation_drawer_footer_app_version: the views that NavigationDrawerFooterAppVersionBinding names, found by id. */
public class NavigationDrawerFooterAppVersionBinding extends databinding.NavigationDrawerFooterAppVersionBinding {
  public NavigationDrawerFooterAppVersionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        (TextView) root.findViewById(R.id.textAppVersion));
  }
}
