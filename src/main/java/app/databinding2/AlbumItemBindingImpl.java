package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/sf_album_adapter_videos_photos. Flag 1 in dirtyFlags marks isVideo changed;
 * binding then shows the video mark for videos only.
 */
public class AlbumItemBindingImpl extends AlbumItemBinding {
  public long dirtyFlags = 1L;
  public boolean isVideo;

  public AlbumItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    if ((flags & 1L) != 0L && videoIcon != null) {
      videoIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
    }
    super.executeBindings();
  }
}
