/*
 * Wraps a layout that has no bound variables or view fields; the constructor only hands the
 * component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_site_categories, which binds no variables. */
public class FragmentSiteCategoriesBinding extends StaticLayoutBinding {
  public FragmentSiteCategoriesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
