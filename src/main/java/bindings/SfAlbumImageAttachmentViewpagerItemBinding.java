/*
 * A typed binding for an album image page in the attachment view pager that keeps no view
 * references; its constructor forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_album_image_attachment_viewpager_item, which binds no variables. */
public class SfAlbumImageAttachmentViewpagerItemBinding extends StaticLayoutBinding {
  public SfAlbumImageAttachmentViewpagerItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
