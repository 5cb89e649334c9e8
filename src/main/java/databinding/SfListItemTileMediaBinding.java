package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_tile_media, which binds no variables. */
public class SfListItemTileMediaBinding extends StaticLayoutBinding {
  public SfListItemTileMediaBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
