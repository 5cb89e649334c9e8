/*
 * Wraps the sf_fragment_site_categories root by passing the component and root to
 * StaticLayoutBinding, adding no fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_site_categories, which binds no variables. */
public class SfFragmentSiteCategoriesBinding extends StaticLayoutBinding {
  public SfFragmentSiteCategoriesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
