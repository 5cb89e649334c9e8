package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_album_adapter_videos_photos, which binds no variables. */
public class AlbumItemBindingImpl extends StaticLayoutBinding {
  public AlbumItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
