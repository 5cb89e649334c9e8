package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_common_listing, which binds no variables. */
public class FragmentCommonListingBinding extends StaticLayoutBinding {
  /**
   * Wraps the common listing layout's inflated root for data binding, forwarding the component and
   * root to StaticLayoutBinding and adding no views.
   */
  public FragmentCommonListingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
