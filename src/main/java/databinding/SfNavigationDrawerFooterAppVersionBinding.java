package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_navigation_drawer_footer_app_version, which binds no variables. */
public class SfNavigationDrawerFooterAppVersionBinding extends StaticLayoutBinding {
  public SfNavigationDrawerFooterAppVersionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
