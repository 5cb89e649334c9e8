/*
 * Wraps the root of sf_site_category_item in StaticLayoutBinding, adding no fields, setters or
 * listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_site_category_item, which binds no variables. */
public class SfSiteCategoryItemBinding extends StaticLayoutBinding {
  public SfSiteCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
