/*
 * A typed binding for an album image attachment item that holds no view fields; its constructor
 * forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_album_image_attachment_item, which binds no variables. */
public class SfAlbumImageAttachmentItemBinding extends StaticLayoutBinding {
  public SfAlbumImageAttachmentItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
