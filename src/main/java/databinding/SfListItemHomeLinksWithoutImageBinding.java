package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_home_links_without_image, which binds no variables. */
public class SfListItemHomeLinksWithoutImageBinding extends StaticLayoutBinding {
  public SfListItemHomeLinksWithoutImageBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
