/*
 * Wraps the root of sf_page_category_item in StaticLayoutBinding and adds no fields, setters or
 * listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_page_category_item, which binds no variables. */
public class SfPageCategoryItemBinding extends StaticLayoutBinding {
  public SfPageCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
