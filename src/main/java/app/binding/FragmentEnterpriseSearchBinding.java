package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_enterprise_search, which binds no variables. */
public class FragmentEnterpriseSearchBinding extends StaticLayoutBinding {
  public FragmentEnterpriseSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
