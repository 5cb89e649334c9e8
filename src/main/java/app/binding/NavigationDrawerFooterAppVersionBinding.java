package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/navigation_drawer_footer_app_version, which binds no variables. */
public class NavigationDrawerFooterAppVersionBinding extends StaticLayoutBinding {
  public NavigationDrawerFooterAppVersionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
