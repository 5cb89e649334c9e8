package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_site_request, which binds no variables. */
public class SfFragmentSiteRequestBinding extends StaticLayoutBinding {
  public SfFragmentSiteRequestBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
