package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_site_grid_list, which binds no variables. */
public class SfFragmentSiteGridListBinding extends StaticLayoutBinding {
  public SfFragmentSiteGridListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
