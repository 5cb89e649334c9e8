/*
 * Hands the inflated view-pager item root and binding component to StaticLayoutBinding; no child
 * views are looked up or held here.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/album_image_attachment_viewpager_item, which binds no variables. */
public class AlbumImageAttachmentViewpagerItemBinding extends StaticLayoutBinding {
  public AlbumImageAttachmentViewpagerItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
