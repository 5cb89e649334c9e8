package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_tile_link_with_image_horizontal, which binds no variables. */
public class SfListItemTileLinkWithImageHorizontalBinding extends StaticLayoutBinding {
  public SfListItemTileLinkWithImageHorizontalBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
