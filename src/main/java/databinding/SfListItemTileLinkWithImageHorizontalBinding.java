/*
 * Adds nothing of its own. The component and root go unchanged to TileLinkImageBinding, which
 * supplies every view and binding for this horizontal tile.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.TileLinkImageBinding;

/** Binding of layout/sf_list_item_tile_link_with_image_horizontal. */
public class SfListItemTileLinkWithImageHorizontalBinding extends TileLinkImageBinding {
  public SfListItemTileLinkWithImageHorizontalBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
