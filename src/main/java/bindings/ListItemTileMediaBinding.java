package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_tile_media, which binds no variables. */
public class ListItemTileMediaBinding extends StaticLayoutBinding {
  /**
   * A typed binding for the tile media list item that keeps no view references; its constructor
   * forwards the component and root to StaticLayoutBinding.
   */
  public ListItemTileMediaBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
