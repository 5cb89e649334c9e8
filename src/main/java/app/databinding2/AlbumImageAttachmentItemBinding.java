/*
 * Holds one upload tile's views: the picture, delete and retry buttons, a progress indicator with
 * its layout, and a selection overlay. The feed item is kept with the tile. setItem stores it
 * without touching any view, so which controls show is decided by the code that holds this
 * binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;
import com.oblalin.aurora.sfcore.model.feed.FeedItem;

import com.simpplr.cb.envestnet.R;

/** Binding of an album upload tile (layout/album_image_attachment_item). */
public class AlbumImageAttachmentItemBinding extends StaticLayoutBinding {
  public final ImageView imageView;
  public final ImageView imageViewDelete;
  public final ImageView imageViewRetry;
  public final ProgressBar progressIndicator;
  public final View progressLayout;
  public final View selectionView;
  /**
   * Public and also written by setItem; both paths leave the same state.
   */
  public FeedItem item;

  public AlbumImageAttachmentItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    imageView = root.findViewById(R.id.imageView);
    imageViewDelete = root.findViewById(R.id.imageViewDelete);
    imageViewRetry = root.findViewById(R.id.imageViewRetry);
    progressIndicator = root.findViewById(R.id.progressIndicator);
    progressLayout = root.findViewById(R.id.progressLayout);
    selectionView = root.findViewById(R.id.selectionView);
  }

  /**
   * Stores only; no view reflects the change.
   */
  public void setItem(FeedItem item) {
    this.item = item;
  }
}
