package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/navigation_drawer_profile, which binds no variables. */
public class NavigationDrawerProfileBinding extends StaticLayoutBinding {
  public NavigationDrawerProfileBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
