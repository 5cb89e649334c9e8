package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_apps_adapter, which binds no variables. */
public class SfFragmentAppsAdapterBinding extends StaticLayoutBinding {
  public SfFragmentAppsAdapterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
