package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_site_list_fragment, which binds no variables. */
public class SfSiteListFragmentBinding extends StaticLayoutBinding {
  public SfSiteListFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
