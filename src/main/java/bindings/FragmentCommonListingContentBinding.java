package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_common_listing_content, which binds no variables. */
public class FragmentCommonListingContentBinding extends StaticLayoutBinding {
  /**
   * Wraps the content variant of the common listing layout for data binding, passing the component
   * and root to StaticLayoutBinding and adding no views.
   */
  public FragmentCommonListingContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
