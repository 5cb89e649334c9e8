package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/page_category_item, which binds no variables. */
public class PageCategoryItemBinding extends StaticLayoutBinding {
  /**
   * A typed binding for the page category item that holds no view fields; its constructor forwards
   * the component and root to StaticLayoutBinding.
   */
  public PageCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
