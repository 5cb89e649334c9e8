package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_navigation_drawer_footer, which binds no variables. */
public class SfNavigationDrawerFooterBinding extends StaticLayoutBinding {
  public SfNavigationDrawerFooterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
