package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/activity_album_attachment, which binds no variables. */
public class ActivityAlbumAttachmentBinding extends StaticLayoutBinding {
  public ActivityAlbumAttachmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
