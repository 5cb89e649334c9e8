/*
 * Finds the album cell's container, thumbnail and video mark once, at construction. What the views
 * show is left to subclasses; AlbumItemBindingImpl, for one, switches the video mark's visibility.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/** Binding of an album grid cell (layout/sf_album_adapter_videos_photos): thumbnail, video mark. */
public class AlbumItemBinding extends StaticLayoutBinding {
  public final View itemContainer;
  public final ImageView thumbnailImage;
  public final View videoIcon;

  public AlbumItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    itemContainer = root.findViewById(R.id.itemContainer);
    thumbnailImage = root.findViewById(R.id.thumbnailImage);
    videoIcon = root.findViewById(R.id.videoIcon);
  }
}
