/*
 * Wraps an inflated comprehension-check root with no fields or methods of its own; all behavior,
 * including any view access, comes from StaticLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_content_detail_comprehension_check_layout, which binds no variables. */
public class SfContentDetailComprehensionCheckLayoutBinding extends StaticLayoutBinding {
  public SfContentDetailComprehensionCheckLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
