package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/site_content_items_list, which binds no variables. */
public class SiteContentItemsListBinding extends StaticLayoutBinding {
  /**
   * A typed binding for the site content items list that holds no view fields; its constructor
   * forwards the component and root to StaticLayoutBinding.
   */
  public SiteContentItemsListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
