/*
 * Only hands the component and root to StaticLayoutBinding. This link-with-images home row adds no
 * views, fields or binding logic of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_home_link_with_images, which binds no variables. */
public class SfListItemHomeLinkWithImagesBinding extends StaticLayoutBinding {
  public SfListItemHomeLinkWithImagesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
