package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_apps_adapter, which binds no variables. */
public class FragmentAppsAdapterBinding extends StaticLayoutBinding {
  public FragmentAppsAdapterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
