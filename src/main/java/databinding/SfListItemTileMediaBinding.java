/*
 * Holds the views of a home media tile and connects a tap on the card to the click callback. Each
 * setter stores its value and calls invalidateAll(). The executeBindings override then rebuilds
 * the card's click listener from the current mediaData and callback together.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;
import com.oblalin.aurora.commons.model.home.model.media.MediaData;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_list_item_tile_media, the home media tile: a tap hands mediaData to the callback. */
public class SfListItemTileMediaBinding extends StaticLayoutBinding {
  public final View cardMedia;
  public final ImageView imgMedia;
  public final ImageView videoPlayButton;

  private MediaData mediaData;
  private IRecyclerViewClickListener<Object> callback;

  public SfListItemTileMediaBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    cardMedia = root.findViewById(R.id.cardMedia);
    imgMedia = root.findViewById(R.id.imgMedia);
    videoPlayButton = root.findViewById(R.id.videoPlayButton);
  }

  public MediaData getMediaData() {
    return mediaData;
  }

  public void setMediaData(MediaData mediaData) {
    this.mediaData = mediaData;
    invalidateAll();
  }

  public void setCallback(IRecyclerViewClickListener<Object> callback) {
    this.callback = callback;
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    super.executeBindings();
    // Copying both fields into locals freezes the pair inside the lambda. A later setter only
    // takes effect when the next rebind builds a new lambda.
    final MediaData data = mediaData;
    final IRecyclerViewClickListener<Object> listener = callback;
    // If either the callback or the data is missing, the card gets a null listener. A tap then
    // does nothing, so onItemClick is never called with null data.
    cardMedia.setOnClickListener(listener == null || data == null ? null : v -> listener.onItemClick(data));
  }
}
