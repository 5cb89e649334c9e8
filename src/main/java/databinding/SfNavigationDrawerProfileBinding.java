package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_navigation_drawer_profile, which binds no variables. */
public class SfNavigationDrawerProfileBinding extends StaticLayoutBinding {
  public SfNavigationDrawerProfileBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
