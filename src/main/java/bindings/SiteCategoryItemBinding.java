package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/site_category_item, which binds no variables. */
public class SiteCategoryItemBinding extends StaticLayoutBinding {
  /**
   * A typed binding for the site category item that keeps no view references; its constructor
   * forwards the component and root to StaticLayoutBinding.
   */
  public SiteCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
