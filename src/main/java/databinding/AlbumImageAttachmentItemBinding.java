package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/album_image_attachment_item, which binds no variables. */
public class AlbumImageAttachmentItemBinding extends StaticLayoutBinding {
  public AlbumImageAttachmentItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
