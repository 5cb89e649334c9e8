/*
 * Wraps the sf_fragment_page_detail_view root by passing the component and root straight to
 * StaticLayoutBinding, adding no fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_page_detail_view, which binds no variables. */
public class SfFragmentPageDetailViewBinding extends StaticLayoutBinding {
  public SfFragmentPageDetailViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
