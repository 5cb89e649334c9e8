/*
 * Republishes the app.databinding2 binding in this package; the superclass is named in full
 * because both classes share one simple name.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/album_image_attachment_item that the mapper creates. */
public class AlbumImageAttachmentItemBinding extends app.databinding2.AlbumImageAttachmentItemBinding {
  public AlbumImageAttachmentItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
