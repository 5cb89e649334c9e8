package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/navigation_drawer_footer, which binds no variables. */
public class NavigationDrawerFooterBinding extends StaticLayoutBinding {
  public NavigationDrawerFooterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
